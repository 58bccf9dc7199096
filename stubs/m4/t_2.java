/*
 * Replacement for emoji2-views-helper's EmojiEditTextHelper, as the merged library piece
 * app/stream/parser/StreamAdapter builds it for an EditText (m4.t_2): refresh processes the text again (after emoji
 * load).
 */
package m4;

import android.widget.EditText;

public final class t_2 {
    public final EditText editText;

    public t_2(EditText editText) {
        this.editText = editText;
    }

    public void refresh() {
        CharSequence text = editText.getText();
        if (androidx.emoji2.text.EmojiCompat.isConfigured()
                && androidx.emoji2.text.EmojiCompat.get().getLoadState() == androidx.emoji2.text.EmojiCompat.LOAD_STATE_SUCCEEDED
                && text instanceof android.text.Spannable) {
            androidx.emoji2.text.EmojiCompat.get().process(text);
        }
    }
}
