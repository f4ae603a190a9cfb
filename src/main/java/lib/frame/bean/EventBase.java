package lib.frame.bean;

/**
 * EventBus event: an event id plus optional objects, delivered to the pages' handleEvent(id,
 * objects).
 */
public class EventBase {

    private final int id;
    private final Object[] objects;

    public EventBase(int id, Object... objects) {
        this.id = id;
        this.objects = objects;
    }

    public int getId() {
        return id;
    }

    public Object[] getObjects() {
        return objects;
    }
}
