/*
 * Lets the user keep a short, reorderable list of login URLs, pick one, or type a new one, with
 * the list kept in LobbyPreferences under URLS_LIST. Picking or adding a URL passes it to
 * ExternalLoginController, sets RESULT_SHOW_LOGIN on the host activity and finishes it. Each add,
 * drag or removal rewrites the whole list to preferences in adapter order. The remove icon opens a
 * confirmation dialog that posts a RemoveUrlEvent on EventBus. OnRemoveListener receives it only
 * between onResume and onPause and passes the position to the list's removeItem, while onRemove,
 * the list's RemoveListener, updates the adapter and preferences.
 */
package com.bralevo.nativeclient.login.manuallogin;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.login.ExternalLoginController;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.view.dslv.DragSortListView;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoginUrlChooserFragment extends Fragment {


    private static final String URLS_LIST = "URLS_LIST";
    /**
     * Cap on stored URLs: once the adapter holds exactly this many, the open button shows a dialog
     * instead of adding.
     */
    private static final int MAX_AMOUNT = 5;
    /**
     * Registered with EventBus in onResume and unregistered in onPause, so remove events posted
     * while paused are not handled here.
     */
    OnRemoveListener listener = new OnRemoveListener();

    public static LoginUrlChooserFragment newInstance() {

        Bundle args = new Bundle();
        LoginUrlChooserFragment fragment = new LoginUrlChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initListView from onViewCreated; the click handler, setListHeight and both list
     * listeners depend on it being set first.
     */
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_page_chooser, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before anything below touches adapter, and before onResume calls setListHeight.
        initListView();
        ((TextView)view.findViewById(R.id.open_login_page)).setText("+ " + AndroidUtils.getResourceStringById(R.string.com_pt_open));
        view.findViewById(R.id.open_login_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with five saved URLs a click only shows the dialog, and the typed text
                // stays in the field.
                if (adapter.getCount() == MAX_AMOUNT) {
                    showMaxAmountDialog();
                } else {
                    EditText editText = (EditText) view.findViewById(R.id.edit_text_login_page);
                    String url = editText.getText().toString();
                    // Empty input does nothing; any other text is added as typed, without further
                    // checks.
                    if (!TextUtils.isEmpty(url)) {
                        adapter.add(url);
                        // Saved before finish so the new URL is already in preferences the next
                        // time the list is read.
                        saveToSharedPrefs();
                        editText.setText("");
                        ExternalLoginController.getInstance().setUrl(url);
                        getActivity().setResult(LoginUrlChooserActivity.RESULT_SHOW_LOGIN);
                        getActivity().finish();
                    }
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sizes the list for the current item count each time the fragment resumes.
        setListHeight();
        EventBus.getDefault().register(listener);
    }


    private void showMaxAmountDialog() {
        String message = AndroidUtils.getResourceStringById(R.string.com_pt_the_maximum_amount);
        MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(message, true);
        builder.setPositiveButtonTitle(AndroidUtils.getResourceStringById(R.string.com_pt_ok_button));
        MessageBoxWidget m = builder.build();
        m.show(NativeClient.getCurrentActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(listener);
    }

    private void initListView() {

        ArrayList<String> urls = readFromSharedPrefs();
        // The Adapter keeps this same ArrayList as items, which is the list ArrayAdapter itself
        // edits, so the drop handler can change it directly.
        adapter = new Adapter(getActivity(), R.layout.list_item_checkable, R.id.text, urls);
        getListView().setAdapter(adapter);

        DragSortListView list = getListView();
        list.setDropListener(onDrop);
        list.setRemoveListener(onRemove);
    }

    /**
     * which is the row position captured when that row was last bound in getView.
     */
    private void showRemoveDialog(final int which) {
        String message = AndroidUtils.getResourceStringById(R.string.com_pt_do_you_want);

        MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(message, true);
        builder.setPositiveButtonTitle(AndroidUtils.getResourceStringById(R.string.com_pt_yes_button_title));
        builder.setPositiveRunnable(new Runnable() {
            @Override
            public void run() {
                // Posting instead of removing here means the removal runs only if OnRemoveListener
                // is still registered, that is while the fragment is resumed.
                EventBus.getDefault().post(new RemoveUrlEvent(which));
            }
        });
        builder.setNegativeButtonTitle(AndroidUtils.getResourceStringById(R.string.com_pt_no_button_title));
        MessageBoxWidget m = builder.build();
        m.show(NativeClient.getCurrentActivity());
    }

    private void setListHeight() {
        ListView v = getListView();
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Two fixed heights taken from resources: one for an empty list and one for any non-empty
        // list.
        if (adapter.getCount() == 0) {
            params.height = AndroidUtils.getResourceDimensionById(R.dimen.empty_list_height);
        } else {
            params.height = AndroidUtils.getResourceDimensionById(R.dimen.not_empty_list_height);
        }
        v.setLayoutParams(params);
    }

    private DragSortListView getListView() {
        // Needs getView() to be non-null, so call only while the fragment has a view.
        return (DragSortListView) getView().findViewById(R.id.drag_list);
    }

    /**
     * Moves a dragged URL and persists the new order.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // Dropping an item back where it started changes nothing and skips the save.
            if (from != to) {
                DragSortListView list = getListView();
                String item = adapter.getItem(from);
                ((Adapter) adapter).items.remove(from);
                // Removing from the backing list first and then inserting at to gives the move.
                // Example: [a,b,c] dragged from 0 to 2 becomes [b,c] and then [b,c,a]. The count
                // is unchanged, so the height is not recalculated.
                adapter.insert(item, to);
                // Keeps the list's per-row check state lined up with the reordered items.
                list.moveCheckState(from, to);
                saveToSharedPrefs();
            }
        }
    };

    private DragSortListView.RemoveListener onRemove =
            new DragSortListView.RemoveListener() {
                @Override
                public void remove(int which) {
                    DragSortListView list = getListView();
                    String item = adapter.getItem(which);
                    // Going through Adapter.remove also recalculates the list height.
                    adapter.remove(item);
                    list.removeCheckState(which);
                    saveToSharedPrefs();
                }
            };

    /**
     * Copies the adapter contents in display order and stores them as one array pref, replacing
     * the previous list.
     */
    private void saveToSharedPrefs() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            list.add(adapter.getItem(i));
        }
        LobbyPreferences.setStringArrayPref(URLS_LIST, list);
    }

    private ArrayList<String> readFromSharedPrefs() {
       return LobbyPreferences.getStringArrayPref(URLS_LIST);
    }

    /**
     * ArrayAdapter that resizes the list after every add or remove and wires the remove and select
     * buttons of each row.
     */
    private class Adapter extends ArrayAdapter<String> {

        private final ArrayList<String> items;

        public Adapter(Activity activity, int layoutResId, int textViewId, ArrayList<String> list) {
            super(activity, layoutResId, textViewId, list);
            this.items = list;
        }

        @Override
        public void add(String object) {
            super.add(object);
            setListHeight();
        }

        @Override
        public void addAll(Collection<? extends String> collection) {
            super.addAll(collection);
            setListHeight();
        }

        @Override
        public void addAll(String... items) {
            super.addAll(items);
            setListHeight();
        }

        @Override
        public void remove(String object) {
            super.remove(object);
            setListHeight();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows may be recycled, so both click listeners are set again on each bind to capture
            // the current position.
            View v = super.getView(position, convertView, parent);

            v.findViewById(R.id.click_remove_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemoveDialog(position);
                }
            });


            v.findViewById(R.id.urls_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here v is the clicked urls_button, so the text is looked up among that
                    // button's own child views.
                    String url = ((TextView) v.findViewById(R.id.text)).getText().toString();
                    ExternalLoginController.getInstance().setUrl(url);
                    getActivity().setResult(LoginUrlChooserActivity.RESULT_SHOW_LOGIN);
                    getActivity().finish();
                }
            });
            return v;
        }
    }



    /**
     * EventBus calls onEvent by method name for each RemoveUrlEvent posted while this object is
     * registered.
     */
    class OnRemoveListener {
        public void onEvent(RemoveUrlEvent event) {
            getListView().removeItem(event.which);
        }
    }
}
