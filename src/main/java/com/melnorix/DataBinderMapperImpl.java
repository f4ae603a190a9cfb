/*
 * Resolves binding layouts in both directions. getDataBinder turns a layout resource id into a
 * local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the inflated root view's tag
 * against that layout's expected string and builds the matching binding class. getLayoutId goes
 * the other way, from a root tag to a resource id, and convertBrIdToString gives the name of a BR
 * id. The lookup table, the switch and InnerLayoutIdLookup all list the same 22 layouts, so adding
 * or renaming a layout means editing each of them together. The nested holder classes fill their
 * maps only when first used, since Java initializes a class on first access to its static field.
 */
package com.melnorix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnorix.databinding.AFriendAddBindingImpl;
import com.melnorix.databinding.ATalkCallLayoutBindingImpl;
import com.melnorix.databinding.ATalkDetailBindingImpl;
import com.melnorix.databinding.ATalkDetailsBindingImpl;
import com.melnorix.databinding.ATalkReportBindingImpl;
import com.melnorix.databinding.BlockMsgHeaderBindingImpl;
import com.melnorix.databinding.BlockRankGuardBindingImpl;
import com.melnorix.databinding.BlockRankHeaderBindingImpl;
import com.melnorix.databinding.BlockTalkDetailBindingImpl;
import com.melnorix.databinding.FmPersonalBindingImpl;
import com.melnorix.databinding.ItemAttentionBindingImpl;
import com.melnorix.databinding.ItemCallBindingImpl;
import com.melnorix.databinding.ItemCommentBindingImpl;
import com.melnorix.databinding.ItemFriendBindingImpl;
import com.melnorix.databinding.ItemFriendTestBindingImpl;
import com.melnorix.databinding.ItemHotBindingImpl;
import com.melnorix.databinding.ItemLvconBindingImpl;
import com.melnorix.databinding.ItemRankBindingImpl;
import com.melnorix.databinding.ItemRobBindingImpl;
import com.melnorix.databinding.ItemTalkBindingImpl;
import com.melnorix.databinding.ItemTalkNewBindingImpl;
import com.melnorix.databinding.ItemVisitorBindingImpl;

import java.util.HashMap;

/**
 * Maps the app's binding layouts to their binding classes, as the data binding compiler would
 * generate it. A layout's root view must carry the tag "layout/&lt;layout name&gt;_0"; the tag
 * proves the inflated view really is that binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 and run without gaps to 22. 0 stays free because SparseIntArray.get
     * returns 0 for a key it lacks, and getDataBinder reads 0 as an unknown layout.
     */
    private static final int LAYOUT_AFRIENDADD = 1;
    private static final int LAYOUT_ATALKCALLLAYOUT = 2;
    private static final int LAYOUT_ATALKDETAIL = 3;
    private static final int LAYOUT_ATALKDETAILS = 4;
    private static final int LAYOUT_ATALKREPORT = 5;
    private static final int LAYOUT_BLOCKMSGHEADER = 6;
    private static final int LAYOUT_BLOCKRANKGUARD = 7;
    private static final int LAYOUT_BLOCKRANKHEADER = 8;
    private static final int LAYOUT_BLOCKTALKDETAIL = 9;
    private static final int LAYOUT_FMPERSONAL = 10;
    private static final int LAYOUT_ITEMATTENTION = 11;
    private static final int LAYOUT_ITEMCALL = 12;
    private static final int LAYOUT_ITEMCOMMENT = 13;
    private static final int LAYOUT_ITEMFRIEND = 14;
    private static final int LAYOUT_ITEMFRIENDTEST = 15;
    private static final int LAYOUT_ITEMHOT = 16;
    private static final int LAYOUT_ITEMLVCON = 17;
    private static final int LAYOUT_ITEMRANK = 18;
    private static final int LAYOUT_ITEMROB = 19;
    private static final int LAYOUT_ITEMTALK = 20;
    private static final int LAYOUT_ITEMTALKNEW = 21;
    private static final int LAYOUT_ITEMVISITOR = 22;

    /**
     * Keyed by R.layout resource id and valued by the local number; the initial capacity 22 equals
     * the number of puts below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

    static {
        // Filled once, when the class loads. For example, R.layout.item_hot maps to 16, which
        // selects the LAYOUT_ITEMHOT case in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_friend_add, LAYOUT_AFRIENDADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_talk_call_layout, LAYOUT_ATALKCALLLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_talk_detail, LAYOUT_ATALKDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_talk_details, LAYOUT_ATALKDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_talk_report, LAYOUT_ATALKREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_msg_header, LAYOUT_BLOCKMSGHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_rank_guard, LAYOUT_BLOCKRANKGUARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_rank_header, LAYOUT_BLOCKRANKHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_talk_detail, LAYOUT_BLOCKTALKDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_personal, LAYOUT_FMPERSONAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attention, LAYOUT_ITEMATTENTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call, LAYOUT_ITEMCALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend, LAYOUT_ITEMFRIEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_test, LAYOUT_ITEMFRIENDTEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot, LAYOUT_ITEMHOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lvcon, LAYOUT_ITEMLVCON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank, LAYOUT_ITEMRANK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rob, LAYOUT_ITEMROB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_talk, LAYOUT_ITEMTALK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_talk_new, LAYOUT_ITEMTALKNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_visitor, LAYOUT_ITEMVISITOR);
    }

    /**
     * Builds the binding for one root view. The component is passed unchanged to the binding
     * constructor, and the view's tag, not its class, decides whether the view is accepted.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId this mapper does not know yields 0, so the tag check is skipped and the
        // method falls through to the final null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views inflated from any other layout may
            // carry any tag, or none.
            final Object tag = view.getTag();
            // For a known layout, a root without a tag is an error rather than a miss: it throws
            // instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every local number from 1 to 22 has a case, so each known layout either returns a
            // binding or throws; none reaches the null below. Trace: layoutId R.layout.item_hot
            // gives 16, the tag "layout/item_hot_0" matches, and an ItemHotBindingImpl is built
            // over the view.
            switch (localizedLayoutId) {
                case LAYOUT_AFRIENDADD:
                    // equals is called on the string literal with the tag as argument, so a tag of
                    // another type, such as an Integer, never matches and leads to the exception
                    // below.
                    if ("layout/a_friend_add_0".equals(tag)) {
                        return new AFriendAddBindingImpl(component, view);
                    }
                    // The message includes the tag actually received, so a root whose tag names a
                    // different layout can be told apart from a malformed one.
                    throw new IllegalArgumentException("The tag for a_friend_add is invalid. Received: " + tag);
                case LAYOUT_ATALKCALLLAYOUT:
                    if ("layout/a_talk_call_layout_0".equals(tag)) {
                        return new ATalkCallLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for a_talk_call_layout is invalid. Received: " + tag);
                case LAYOUT_ATALKDETAIL:
                    if ("layout/a_talk_detail_0".equals(tag)) {
                        return new ATalkDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for a_talk_detail is invalid. Received: " + tag);
                case LAYOUT_ATALKDETAILS:
                    if ("layout/a_talk_details_0".equals(tag)) {
                        return new ATalkDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for a_talk_details is invalid. Received: " + tag);
                case LAYOUT_ATALKREPORT:
                    if ("layout/a_talk_report_0".equals(tag)) {
                        return new ATalkReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for a_talk_report is invalid. Received: " + tag);
                case LAYOUT_BLOCKMSGHEADER:
                    if ("layout/block_msg_header_0".equals(tag)) {
                        return new BlockMsgHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for block_msg_header is invalid. Received: " + tag);
                case LAYOUT_BLOCKRANKGUARD:
                    if ("layout/block_rank_guard_0".equals(tag)) {
                        return new BlockRankGuardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for block_rank_guard is invalid. Received: " + tag);
                case LAYOUT_BLOCKRANKHEADER:
                    if ("layout/block_rank_header_0".equals(tag)) {
                        return new BlockRankHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for block_rank_header is invalid. Received: " + tag);
                case LAYOUT_BLOCKTALKDETAIL:
                    if ("layout/block_talk_detail_0".equals(tag)) {
                        return new BlockTalkDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for block_talk_detail is invalid. Received: " + tag);
                case LAYOUT_FMPERSONAL:
                    if ("layout/fm_personal_0".equals(tag)) {
                        return new FmPersonalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fm_personal is invalid. Received: " + tag);
                case LAYOUT_ITEMATTENTION:
                    if ("layout/item_attention_0".equals(tag)) {
                        return new ItemAttentionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_attention is invalid. Received: " + tag);
                case LAYOUT_ITEMCALL:
                    if ("layout/item_call_0".equals(tag)) {
                        return new ItemCallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_call is invalid. Received: " + tag);
                case LAYOUT_ITEMCOMMENT:
                    if ("layout/item_comment_0".equals(tag)) {
                        return new ItemCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
                case LAYOUT_ITEMFRIEND:
                    if ("layout/item_friend_0".equals(tag)) {
                        return new ItemFriendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
                case LAYOUT_ITEMFRIENDTEST:
                    if ("layout/item_friend_test_0".equals(tag)) {
                        return new ItemFriendTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_friend_test is invalid. Received: " + tag);
                case LAYOUT_ITEMHOT:
                    if ("layout/item_hot_0".equals(tag)) {
                        return new ItemHotBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_hot is invalid. Received: " + tag);
                case LAYOUT_ITEMLVCON:
                    if ("layout/item_lvcon_0".equals(tag)) {
                        return new ItemLvconBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_lvcon is invalid. Received: " + tag);
                case LAYOUT_ITEMRANK:
                    if ("layout/item_rank_0".equals(tag)) {
                        return new ItemRankBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
                case LAYOUT_ITEMROB:
                    if ("layout/item_rob_0".equals(tag)) {
                        return new ItemRobBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rob is invalid. Received: " + tag);
                case LAYOUT_ITEMTALK:
                    if ("layout/item_talk_0".equals(tag)) {
                        return new ItemTalkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_talk is invalid. Received: " + tag);
                case LAYOUT_ITEMTALKNEW:
                    if ("layout/item_talk_new_0".equals(tag)) {
                        return new ItemTalkNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_talk_new is invalid. Received: " + tag);
                case LAYOUT_ITEMVISITOR:
                    if ("layout/item_visitor_0".equals(tag)) {
                        return new ItemVisitorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_visitor is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId was absent from INTERNAL_LAYOUT_ID_LOOKUP; null tells the
        // caller that this mapper has no binding for the layout.
        return null;
    }

    /**
     * Only merge-rooted layouts bind several root views; this app has none.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Both the views array and layoutId are ignored, so every call returns null.
        return null;
    }

    /**
     * Layout id for a root tag such as "layout/item_hot_0", or 0 for an unknown tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once, the same value an unknown tag gives.
        if (tag == null) {
            return 0;
        }
        // The first call here loads InnerLayoutIdLookup and fills its map. The lookup needs an
        // exact match: "layout/item_hot_0" gives R.layout.item_hot, while "layout/item_hot_1" or
        // "item_hot" give 0. A found Integer is unboxed.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a BR id back to its name through InnerBrLookup; for example, 18 returns "viewModel". An
     * id outside 0 to 19 is not stored, and SparseArray.get returns null for it.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /** Root tags of the binding layouts. */
    private static class InnerLayoutIdLookup {
        /**
         * Each key is the exact tag string that getDataBinder compares against, and each value is
         * the resource id. The initial capacity 22 matches the number of entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

        static {
            // Each tag here must equal, character for character, the literal in the matching
            // getDataBinder case. Otherwise getLayoutId would accept a root view that
            // getDataBinder rejects, or the reverse.
            sKeys.put("layout/a_friend_add_0", R.layout.a_friend_add);
            sKeys.put("layout/a_talk_call_layout_0", R.layout.a_talk_call_layout);
            sKeys.put("layout/a_talk_detail_0", R.layout.a_talk_detail);
            sKeys.put("layout/a_talk_details_0", R.layout.a_talk_details);
            sKeys.put("layout/a_talk_report_0", R.layout.a_talk_report);
            sKeys.put("layout/block_msg_header_0", R.layout.block_msg_header);
            sKeys.put("layout/block_rank_guard_0", R.layout.block_rank_guard);
            sKeys.put("layout/block_rank_header_0", R.layout.block_rank_header);
            sKeys.put("layout/block_talk_detail_0", R.layout.block_talk_detail);
            sKeys.put("layout/fm_personal_0", R.layout.fm_personal);
            sKeys.put("layout/item_attention_0", R.layout.item_attention);
            sKeys.put("layout/item_call_0", R.layout.item_call);
            sKeys.put("layout/item_comment_0", R.layout.item_comment);
            sKeys.put("layout/item_friend_0", R.layout.item_friend);
            sKeys.put("layout/item_friend_test_0", R.layout.item_friend_test);
            sKeys.put("layout/item_hot_0", R.layout.item_hot);
            sKeys.put("layout/item_lvcon_0", R.layout.item_lvcon);
            sKeys.put("layout/item_rank_0", R.layout.item_rank);
            sKeys.put("layout/item_rob_0", R.layout.item_rob);
            sKeys.put("layout/item_talk_0", R.layout.item_talk);
            sKeys.put("layout/item_talk_new_0", R.layout.item_talk_new);
            sKeys.put("layout/item_visitor_0", R.layout.item_visitor);
        }
    }

    /** Names of the BR ids, in BR order. */
    private static class InnerBrLookup {
        /**
         * Keyed by the numbers in BR, so each entry must keep the same number and spelling as its
         * BR field; the 20 entries cover 0 to 19.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(20);

        static {
            // Id 0 is _all, placed ahead of the alphabetical names, which start at 1 with
            // activity.
            sKeys.put(0, "_all");
            sKeys.put(1, "activity");
            sKeys.put(2, "actress");
            sKeys.put(3, "cheat");
            sKeys.put(4, "commentInfo");
            sKeys.put(5, "conversationInfo");
            sKeys.put(6, "friend");
            sKeys.put(7, "hotinfo");
            sKeys.put(8, "inCallState");
            sKeys.put(9, "info");
            sKeys.put(10, "item");
            sKeys.put(11, "lvconNum");
            sKeys.put(12, "num");
            sKeys.put(13, "polit");
            sKeys.put(14, "sex");
            sKeys.put(15, "time");
            sKeys.put(16, "user");
            sKeys.put(17, "userinfo");
            sKeys.put(18, "viewModel");
            sKeys.put(19, "visitNum");
        }
    }
}
