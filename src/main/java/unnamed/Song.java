package unnamed;

/**
 * One row of the "songs" table, as SongRepository.addSong writes it.
 */
public class Song {
    public String name;
    public String category;
    public String favourite;
    public String showName;

    public Song(String name, String category, String favourite, String showName) {
        this.name = name;
        this.category = category;
        this.favourite = favourite;
        this.showName = showName;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getShowName() {
        return showName;
    }
}
