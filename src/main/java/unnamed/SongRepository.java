/*
 * Stores and reads rows of a "songs" SQLite table through a helper created from the caller's
 * Context. Reads filter by category with a bound argument and use the shared columns array, so
 * readShowName depends on that array's order. getRingtonesByCategory builds a two-level Ringtone
 * list, while getShowNamesByCategory returns only the show names. addSong writes one row per call,
 * and insertDefaultRingtones seeds seventy fixed rows by calling it repeatedly. Each public method
 * opens its own database handle and closes it before returning, so no connection is kept between
 * calls.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SongRepository {

    /**
     * Every method asks this helper for a database; it is public and mutable, so replacing it
     * changes which database all later calls reach.
     */
    public SongDatabaseHelper dbHelper;

    /**
     * The helper is built here with the given Context; no database is opened until a method calls
     * getReadableDatabase or getWritableDatabase.
     */
    public SongRepository(Context context) {
        dbHelper = new SongDatabaseHelper(context);
    }

    /**
     * Projection shared by both queries; readShowName reads index 4 and getRingtonesByCategory
     * reads index 1, so reordering or inserting names here shifts which column those reads return.
     */
    public String[] columns = { "id", "name", "category", "favourite", "showName" };

    /**
     * Reads the current row only, so the cursor must already be positioned on a row by moveToFirst
     * or moveToNext.
     */
    public String readShowName(Cursor cursor) {
        return cursor.getString(4);
    }

    /**
     * Returns one top-level Ringtone per matching row, in the order the query yields them, since
     * no ordering is passed; an unknown category or an empty table gives an empty list rather than
     * null.
     */
    public ArrayList<Ringtone> getRingtonesByCategory(String category) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // The category is bound through whereArgs instead of being joined into the SQL text, so
        // quotes in it are matched literally.
        String whereClause = "category= ?";
        String[] whereArgs = { category };
        Cursor cursor = database.query("songs", columns,
                whereClause, whereArgs, null, null, null);
        ArrayList<Ringtone> ringtonesList = new ArrayList<>();
        // moveToFirst returns false when the query matched nothing, which sends control to the
        // else branch with the list still empty.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String showName = readShowName(cursor);
                // Column 1 is "name"; for a row named bestsoundringtone_3 the file name becomes
                // bestsoundringtone_3.mp3.
                String fileName = cursor.getString(1) + ".mp3";
                // each entry holds a single child item for the same file
                ringtonesList.add(new Ringtone(0, showName, fileName));
                // The element just added sits at size() - 1, so this sets the children list of
                // that new top-level entry.
                ringtonesList.get(ringtonesList.size() - 1).children = new ArrayList<>();
                ringtonesList.get(ringtonesList.size() - 1).children.add(
                        new Ringtone(1, showName, fileName));
            } while (cursor.moveToNext());
            // The cursor and the database are closed on both branches, after the rows have been
            // read, so no cursor read follows the close.
            cursor.close();
            database.close();
            return ringtonesList;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            return ringtonesList;
        }
    }

    /**
     * Same query and filter as getRingtonesByCategory, but keeps only column 4 per row; duplicate
     * show names are kept, one entry per matching row, and no match gives an empty list.
     */
    public ArrayList<String> getShowNamesByCategory(String category) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String whereClause = "category= ?";
        String[] whereArgs = { category };
        Cursor cursor = database.query("songs", columns,
                whereClause, whereArgs, null, null, null);
        ArrayList<String> showNames = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String showName = readShowName(cursor);
                showNames.add(showName);
            } while (cursor.moveToNext());
            cursor.close();
            database.close();
            return showNames;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            return showNames;
        }
    }

    /**
     * Returns the id from SQLiteDatabase.insert, which is -1 when the insert fails; the id column
     * is not set here.
     */
    public long addSong(Song song) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", song.getName());
        values.put("category", song.getCategory());
        // Category and favourite go in as whatever values the Song getters return, with no check
        // on their content.
        values.put("favourite", song.getFavourite());
        values.put("showName", song.getShowName());

        long insertId = database.insert("songs", null,
                values);

        // Closed right after the single insert, so each call opens and closes its own handle.
        database.close();

        return insertId;
    }
    /**
     * Calls addSong seventy times, each a separate insert with its own open and close and no
     * transaction, so a failure part way leaves the earlier rows in place; nothing checks for
     * existing rows, so calling it again adds the rows again unless the table rejects them.
     */
    public void insertDefaultRingtones(){
        // Each entry differs from the others only in the number that ends its first and last
        // arguments, running from 1 to 70.
        Song one = new  Song("bestsoundringtone_1", "1", "0", "Ringtone 1");
        addSong(one);

        Song two = new  Song("bestsoundringtone_2", "1", "0", "Ringtone 2");
        addSong(two);

        Song three = new  Song("bestsoundringtone_3", "1", "0", "Ringtone 3");
        addSong(three);

        Song four = new  Song("bestsoundringtone_4", "1", "0", "Ringtone 4");
        addSong(four);

        Song five = new  Song("bestsoundringtone_5", "1", "0", "Ringtone 5");
        addSong(five);

        Song six = new  Song("bestsoundringtone_6", "1", "0", "Ringtone 6");
        addSong(six);

        Song seven = new  Song("bestsoundringtone_7", "1", "0", "Ringtone 7");
        addSong(seven);

        Song eight = new  Song("bestsoundringtone_8", "1", "0", "Ringtone 8");
        addSong(eight);

        Song nine = new  Song("bestsoundringtone_9", "1", "0", "Ringtone 9");
        addSong(nine);

        Song ten = new  Song("bestsoundringtone_10", "1", "0", "Ringtone 10");
        addSong(ten);

        Song eleven= new  Song("bestsoundringtone_11", "1", "0", "Ringtone 11");
        addSong(eleven);

        Song twelve = new  Song("bestsoundringtone_12", "1", "0", "Ringtone 12");
        addSong(twelve);

        Song thirteen = new  Song("bestsoundringtone_13", "1", "0", "Ringtone 13");
        addSong(thirteen);

        Song fourteen = new  Song("bestsoundringtone_14", "1", "0", "Ringtone 14");
        addSong(fourteen);

        Song fifteen = new  Song("bestsoundringtone_15", "1", "0", "Ringtone 15");
        addSong(fifteen);

        Song sixteen = new  Song("bestsoundringtone_16", "1", "0", "Ringtone 16");
        addSong(sixteen);

        Song seventeen = new  Song("bestsoundringtone_17", "1", "0", "Ringtone 17");
        addSong(seventeen);

        Song eighteen = new  Song("bestsoundringtone_18", "1", "0", "Ringtone 18");
        addSong(eighteen);

        Song nineteen = new  Song("bestsoundringtone_19", "1", "0", "Ringtone 19");
        addSong(nineteen);

        Song twenty = new  Song("bestsoundringtone_20", "1", "0", "Ringtone 20");
        addSong(twenty);

        Song twentyOne = new  Song("bestsoundringtone_21", "1", "0", "Ringtone 21");
        addSong(twentyOne);

        Song twentyTwo = new  Song("bestsoundringtone_22", "1", "0", "Ringtone 22");
        addSong(twentyTwo);

        Song twentyThree= new  Song("bestsoundringtone_23", "1", "0", "Ringtone 23");
        addSong(twentyThree);

        Song twentyFour= new  Song("bestsoundringtone_24", "1", "0", "Ringtone 24");
        addSong(twentyFour);

        Song twentyFive= new  Song("bestsoundringtone_25", "1", "0", "Ringtone 25");
        addSong(twentyFive);

        Song twentySix= new  Song("bestsoundringtone_26", "1", "0", "Ringtone 26");
        addSong(twentySix);

        Song twentySeven= new  Song("bestsoundringtone_27", "1", "0", "Ringtone 27");
        addSong(twentySeven);

        Song twentyEight= new  Song("bestsoundringtone_28", "1", "0", "Ringtone 28");
        addSong(twentyEight);

        Song twentyNine= new  Song("bestsoundringtone_29", "1", "0", "Ringtone 29");
        addSong(twentyNine);

        Song thirty= new  Song("bestsoundringtone_30", "1", "0", "Ringtone 30");
        addSong(thirty);

        Song thirtyOne= new  Song("bestsoundringtone_31", "1", "0", "Ringtone 31");
        addSong(thirtyOne);

        Song thirtyTwo= new  Song("bestsoundringtone_32", "1", "0", "Ringtone 32");
        addSong(thirtyTwo);

        Song thirtyThree= new  Song("bestsoundringtone_33", "1", "0", "Ringtone 33");
        addSong(thirtyThree);

        Song thirtyFour= new  Song("bestsoundringtone_34", "1", "0", "Ringtone 34");
        addSong(thirtyFour);

        Song thirtyFive= new  Song("bestsoundringtone_35", "1", "0", "Ringtone 35");
        addSong(thirtyFive);

        Song thirtySix= new  Song("bestsoundringtone_36", "1", "0", "Ringtone 36");
        addSong(thirtySix);

        Song thirtySeven= new  Song("bestsoundringtone_37", "1", "0", "Ringtone 37");
        addSong(thirtySeven);

        Song thirtyEight= new  Song("bestsoundringtone_38", "1", "0", "Ringtone 38");
        addSong(thirtyEight);

        Song thirtyNine= new  Song("bestsoundringtone_39", "1", "0", "Ringtone 39");
        addSong(thirtyNine);

        Song forty= new  Song("bestsoundringtone_40", "1", "0", "Ringtone 40");
        addSong(forty);

        Song fortyOne= new  Song("bestsoundringtone_41", "1", "0", "Ringtone 41");
        addSong(fortyOne);

        Song fortyTwo= new  Song("bestsoundringtone_42", "1", "0", "Ringtone 42");
        addSong(fortyTwo);

        Song fortyThree= new  Song("bestsoundringtone_43", "1", "0", "Ringtone 43");
        addSong(fortyThree);

        Song fortyFour= new  Song("bestsoundringtone_44", "1", "0", "Ringtone 44");
        addSong(fortyFour);

        Song fortyFive= new  Song("bestsoundringtone_45", "1", "0", "Ringtone 45");
        addSong(fortyFive);

        Song fortySix= new  Song("bestsoundringtone_46", "1", "0", "Ringtone 46");
        addSong(fortySix);

        Song fortySeven= new  Song("bestsoundringtone_47", "1", "0", "Ringtone 47");
        addSong(fortySeven);

        Song fortyEight= new  Song("bestsoundringtone_48", "1", "0", "Ringtone 48");
        addSong(fortyEight);

        Song fortyNine= new  Song("bestsoundringtone_49", "1", "0", "Ringtone 49");
        addSong(fortyNine);

        Song fifty= new  Song("bestsoundringtone_50", "1", "0", "Ringtone 50");
        addSong(fifty);

        Song fiftyOne= new  Song("bestsoundringtone_51", "1", "0", "Ringtone 51");
        addSong(fiftyOne);

        Song fiftyTwo= new  Song("bestsoundringtone_52", "1", "0", "Ringtone 52");
        addSong(fiftyTwo);

        Song fiftyThree= new  Song("bestsoundringtone_53", "1", "0", "Ringtone 53");
        addSong(fiftyThree);

        Song fiftyFour= new  Song("bestsoundringtone_54", "1", "0", "Ringtone 54");
        addSong(fiftyFour);

        Song fiftyFive= new  Song("bestsoundringtone_55", "1", "0", "Ringtone 55");
        addSong(fiftyFive);

        Song fiftySix= new  Song("bestsoundringtone_56", "1", "0", "Ringtone 56");
        addSong(fiftySix);

        Song fiftySeven= new  Song("bestsoundringtone_57", "1", "0", "Ringtone 57");
        addSong(fiftySeven);

        Song fiftyEight= new  Song("bestsoundringtone_58", "1", "0", "Ringtone 58");
        addSong(fiftyEight);

        Song fiftyNine= new  Song("bestsoundringtone_59", "1", "0", "Ringtone 59");
        addSong(fiftyNine);

        Song sixty= new  Song("bestsoundringtone_60", "1", "0", "Ringtone 60");
        addSong(sixty);

        Song sixtyOne= new  Song("bestsoundringtone_61", "1", "0", "Ringtone 61");
        addSong(sixtyOne);

        Song sixtyTwo= new  Song("bestsoundringtone_62", "1", "0", "Ringtone 62");
        addSong(sixtyTwo);

        Song sixtyThree= new  Song("bestsoundringtone_63", "1", "0", "Ringtone 63");
        addSong(sixtyThree);

        Song sixtyFour= new  Song("bestsoundringtone_64", "1", "0", "Ringtone 64");
        addSong(sixtyFour);

        Song sixtyFive= new  Song("bestsoundringtone_65", "1", "0", "Ringtone 65");
        addSong(sixtyFive);

        Song sixtySix= new  Song("bestsoundringtone_66", "1", "0", "Ringtone 66");
        addSong(sixtySix);

        Song sixtySeven= new  Song("bestsoundringtone_67", "1", "0", "Ringtone 67");
        addSong(sixtySeven);

        Song sixtyEight= new  Song("bestsoundringtone_68", "1", "0", "Ringtone 68");
        addSong(sixtyEight);

        Song sixtyNine= new  Song("bestsoundringtone_69", "1", "0", "Ringtone 69");
        addSong(sixtyNine);

        // Last seeded row; adding more means another Song and addSong pair here.
        Song seventy= new  Song("bestsoundringtone_70", "1", "0", "Ringtone 70");
        addSong(seventy);



    }
}
