// Stand-in for the Easemob chat screen (com.easemob.chatuidemo), which no registry serves. There
// is no chat server, so it is a plain screen that shows whom it was opened for (the extras
// "realName" and "userId") under a back control. Its view is built in code.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);

        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        page.addView(back, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView name = new TextView(this);
        name.setTextSize(20);
        name.setText(getIntent().getStringExtra("realName"));
        page.addView(name);

        TextView id = new TextView(this);
        id.setText("ID: " + getIntent().getStringExtra("userId"));
        page.addView(id);

        setContentView(page);
    }
}
