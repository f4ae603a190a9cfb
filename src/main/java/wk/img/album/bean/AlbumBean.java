package wk.img.album.bean;

/**
 * Album payload type of the user/jinyang call (HttpGiftResult&lt;AlbumBean&gt;). No field of it is
 * read.
 */
public class AlbumBean {
}
