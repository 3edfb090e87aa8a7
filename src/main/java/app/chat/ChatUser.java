/*
 * Plain data holder with no behaviour, turned to and from JSON by Gson for screen arguments.
 */
package app.chat;

/** One made-up user: name, age (details) and avatar mipmap id (photo); sent between screens as JSON. */
public final class ChatUser {
    public String name;
    public int details;
    public int photo;

    public ChatUser(String name, int details, int photo) {
        this.name = name;
        this.details = details;
        this.photo = photo;
    }
}
