package unnamed;

/**
 * One row of the "contents" table: a caption, its category and its favourite flag (1 or 0).
 */
public class ContentItem {
    public int id;
    public String content;
    public int categoryId;
    public int favorite;

    public ContentItem(int id, String content, int categoryId, int favorite) {
        this.id = id;
        this.content = content;
        this.categoryId = categoryId;
        this.favorite = favorite;
    }
}
