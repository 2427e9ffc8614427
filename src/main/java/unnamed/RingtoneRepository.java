package unnamed;

import java.util.ArrayList;

public class RingtoneRepository {
    // The list that the main screen shows; the details screen reads it by "position".
    public static ArrayList<Ringtone> ringtones = new ArrayList<>();
    // The file of the ringtone that the shared player plays, or null once it is stopped.
    public static String playingFileName;
}
