/*
 * Lists what the user has published, either clues or topics, in one fragment. The two launch
 * helpers set the "type" extra to 1 or 2. onCreate picks the fragment and title from that extra,
 * then places the fragment into fragment_container.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.ui.fragment.ClueListFragment;
import com.aldelin.linkage.ui.fragment.SquareBaseListFragment;
import com.aldelin.linkage.ui.fragment.TopicListFragment;

public class MyPublishActivity extends ActionBarActivity {
    public static void launchClue(Context context) {
        Intent intent = new Intent(context, MyPublishActivity.class);
        // Type 1 selects the clue list; onCreate treats every other value as topic.
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    public static void launchTopic(Context context) {
        Intent intent = new Intent(context, MyPublishActivity.class);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 when the extra is absent, which also leads to the topic list.
        type = getIntent().getIntExtra("type", -1);
        setContentView(R.layout.activity_my_publish);

        needSession();

        SquareBaseListFragment fragment;

        if (type == 1) {
            fragment = new ClueListFragment();
            setTitle(R.string.my_clue);
        } else {
            fragment = new TopicListFragment();
            setTitle(R.string.my_topic);
        }
        // Called on whichever fragment was chosen, before it is committed.
        fragment.setMineListType();
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
