package unnamed;

public class AppConstants {
    // The ringtone chosen for a contact, kept across the contact picker.
    public static String selectedFileName;
    public static String selectedName;
    // Its MediaStore uri, written by RingtoneDownloadTask and put in the contact's custom_ringtone.
    public static String ringtoneValue;
}
