/*
 * Each getView call inflates a new item_contact row and ignores the recycled view passed in. It
 * reads the contact at that position from the list given to the constructor. The row's photo, name
 * and number views are then filled from that contact. When the photo URI leaves the image view
 * without a drawable, a default contact icon is shown instead.
 */
package dom.hackerlife.fake.projutils.threads.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dom.hackerlife.fake.R;
import dom.hackerlife.fake.projutils.threads.contacts.Contact;
import dom.hackerlife.fake.projutils.threads.contacts.widget.MLRoundedImageView;

import java.util.ArrayList;

/**
 * Fills item_contact rows with a contact's photo, name and number.
 */
public class ContactAdapter extends ArrayAdapter<Contact> {

    private Context context;

    /**
     * Holds the same list reference that was handed to the superclass constructor.
     */
    private ArrayList<Contact> contacts;

    public ContactAdapter(Context context, ArrayList<Contact> objects) {
        super(context, R.layout.item_contact, objects);
        contacts = objects;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view argument is never reused, so every call inflates a new row, even while
        // scrolling.
        View row = inflater.inflate(R.layout.item_contact, parent, false);
        MLRoundedImageView imgProfile = (MLRoundedImageView) row.findViewById(R.id.imageViewProfile);
        TextView nome = (TextView) row.findViewById(R.id.textViewNome);
        TextView numero = (TextView) row.findViewById(R.id.textViewNumero);
        Contact contact = contacts.get(position);
        imgProfile.setImageURI(contact.getPhoto());
        // immagine predefinita se il contatto non ha foto
        if (imgProfile.getDrawable() == null) {
            imgProfile.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_contact));
        }
        nome.setText(contact.getName());
        numero.setText(contact.getNumber());
        return row;
    }
}
