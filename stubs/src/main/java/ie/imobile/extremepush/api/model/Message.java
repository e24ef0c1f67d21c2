// Stand-in for the XtremePush SDK (ie.imobile.extremepush), which no registry serves.
// Written from this project's callers; not the vendor's code.
package ie.imobile.extremepush.api.model;

/** A push message as read by ResponseParser.parsePushMessage. */
public class Message {
    public String id;
    public String title;
    public String text;
    public String sound;
    public String picture;
    public String deeplink;
    public String url;
}
