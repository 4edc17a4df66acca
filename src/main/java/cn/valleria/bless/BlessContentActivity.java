/*
 * Displays the content of a Poem passed in through the launching Intent as scrollable text, and
 * closes the screen when the action bar's home button is pressed.
 */
package cn.valleria.bless;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import cn.valleria.bless.model.entity.Poem;

public class BlessContentActivity extends Activity {

	private Poem poem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bless_content);

		ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setTitle("祝福语内容");

		Intent intent = getIntent();
		String extra = getResources().getString(R.string.intent_extra_idiom);
		// The extra key comes from a string resource, so the sender must store the Poem under the
		// same resource string; the Intent must carry it, since poem is used unchecked below.
		poem = (Poem) intent.getSerializableExtra(extra);

		TextView contentTextView = (TextView) findViewById(R.id.bless_content_textView);
		contentTextView.setText(poem.getContent());
		// Lets the TextView scroll long content itself.
		contentTextView.setMovementMethod(new ScrollingMovementMethod());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		int itemId = item.getItemId();
		switch (itemId) {
		// Home finishes this activity and returns to the one beneath it, rather than starting a
		// new one.
		case android.R.id.home: {
			finish();
			result = true;
			break;
		}
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}
}
