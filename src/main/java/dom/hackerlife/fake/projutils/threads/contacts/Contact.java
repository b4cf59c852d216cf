/*
 * Holds one contact's photo URI, name and number in plain mutable fields, and the constructor sets
 * each one through its setter.
 */
package dom.hackerlife.fake.projutils.threads.contacts;

import android.net.Uri;

public class Contact {

    private Uri photo;
    private String name;
    private String number;

    /**
     * No argument is checked, so any field may be null and readers such as the adapter must cope
     * with that.
     */
    public Contact(Uri photo, String name, String number) {
        setPhoto(photo);
        setName(name);
        setNumber(number);
    }

    public Uri getPhoto() {
        return photo;
    }

    public void setPhoto(Uri photo) {
        this.photo = photo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
