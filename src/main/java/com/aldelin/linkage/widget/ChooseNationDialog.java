/*
 * Shows a plain list of nation strings from resources in a dialog. A tap neither closes the dialog
 * nor calls the listener here. It sends the tapped string as the last argument of
 * ClueApi.updateUser for the logged-in user, with the other field arguments null, and passes a
 * NationUpdateCallback built from this dialog and the tapped row.
 */
package com.aldelin.linkage.widget;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.ui.activity.BaseActivity;

/**
 * Lets the user pick a nation; the choice is saved to the server, then the listener hears it.
 */
public class ChooseNationDialog implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    /**
     * Package-visible, as is listener, so other classes in this package can reach them; dismiss is
     * the only way for code outside this class to close the dialog.
     */
    final BaseActivity context;
    final NationSelectListener listener;

    public ChooseNationDialog(BaseActivity context, NationSelectListener listener) {
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.w_dialog_choose, null);
        ((TextView) view.findViewById(R.id.w_choose_title)).setText(R.string.w_choose_nation);
        ListView listView = view.findViewById(R.id.w_choose_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                context.getResources().getStringArray(R.array.w_nations)));
        listView.setOnItemClickListener(this);
        dialog = new Dialog(context, R.style.w_Dialog);
        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
    }

    final void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClueApi.updateUser(context, context.getLoginUser().getId(), null, null, null, null, null, null, null, null, null, null,
                String.valueOf(parent.getItemAtPosition(position)), new NationUpdateCallback(this, view));
    }
}
