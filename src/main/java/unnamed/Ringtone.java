package unnamed;

import java.util.List;

/**
 * A list entry (type 0) or its child item (type 1): the name that is shown and the sound's file name.
 */
public class Ringtone {
    public int type;
    public String name;
    public String fileName;
    public List<Ringtone> children;

    public Ringtone(int type, String name, String fileName) {
        this.type = type;
        this.name = name;
        this.fileName = fileName;
    }
}
