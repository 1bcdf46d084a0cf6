/*
 * Wraps a single-choice list of the gender strings from resources in a dialog. show records the
 * current value and checks its row; a tap closes the dialog and compares the tapped string with
 * that recorded value before calling the listener.
 */
package com.aldelin.linkage.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

import java.util.Arrays;

/**
 * Lets the user pick a gender; the listener hears only a choice that differs from the current one.
 */
public class ChooseGenderDialog implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    private final ListView listView;
    private final String[] genders;
    private final GenderSelectListener listener;
    private String current;

    public ChooseGenderDialog(Context context, GenderSelectListener listener) {
        this.listener = listener;
        genders = context.getResources().getStringArray(R.array.w_genders);
        View view = LayoutInflater.from(context).inflate(R.layout.w_dialog_choose, null);
        ((TextView) view.findViewById(R.id.w_choose_title)).setText(R.string.w_choose_gender);
        listView = view.findViewById(R.id.w_choose_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The same array backs the adapter, so a list position indexes genders directly in
        // onItemClick.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, genders));
        listView.setOnItemClickListener(this);
        dialog = new Dialog(context, R.style.w_Dialog);
        dialog.setContentView(view);
    }

    public void show(String gender) {
        current = gender;
        // Clearing first stops a check from an earlier show staying on when the new gender is null
        // or not in the array; then no row is checked.
        listView.clearChoices();
        int index = Arrays.asList(genders).indexOf(gender);
        if (index >= 0) {
            listView.setItemChecked(index, true);
        }
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // With current null every tap counts as a change, since equals against null is false.
        if (!genders[position].equals(current)) {
            listener.onGenderSelect(genders[position]);
        }
    }
}
