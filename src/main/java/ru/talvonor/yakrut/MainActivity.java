/*
 * Shows one randomly picked option from a string array and picks a different one each time the
 * glasses image is tapped. It can also share the base text plus that option, or open a web page.
 * onCreate loads the base text and options, finds the views and wires three click listeners.
 * currIndex is the state shared by the display and the share button.
 */
package ru.talvonor.yakrut;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    private static final String SITE_URL = "https://www.developer-studio.example/index.htm?utm_source=other&utm_medium=app&utm_campaign=%D1%8F%D0%BA%D1%80%D1%83%D1%82&utm_term=%D1%8F%D0%BA%D1%80%D1%83%D1%82";
    private String baseText;
    private String[] options;
    private TextView optionTextView;

    private int currIndex = 0;

    private Random rand = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        baseText = getString(R.string.irock_text);
        options = getResources().getStringArray(R.array.options);

        optionTextView = findViewById(R.id.option_textView);


        ImageView imageView = findViewById(R.id.glasses_imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomize();
            }
        });
        // The first pick runs while currIndex is still 0, so index 0 is never the option shown
        // first.
        randomize();

        Button shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // currIndex always points at the option randomize last displayed, so the shared
                // text matches the screen.
                String shareBodyText = baseText + " " + options[currIndex];
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText + "\n" + "https://play.google.com/store/apps/details?id=ru.talvonor.yakrut");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, null));
            }
        });

        TextView siteTextView = findViewById(R.id.site_textView);
        siteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri link = Uri.parse(SITE_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, link);
                // Starts the page only if some activity can handle the view intent, so a device
                // without a browser does nothing instead of throwing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    // Shows a random option that differs from the current one
    private void randomize() {
        // The offset runs from 1 to length-1, so the index always moves. With 5 options and
        // currIndex 2, nextInt(4) gives 0 to 3, which leads to index 3, 4, 0 or 1. The array needs
        // at least two entries, since nextInt throws on a bound of zero or less.
        currIndex = (currIndex + 1 + rand.nextInt(options.length - 1)) % options.length;
        optionTextView.setText(options[currIndex]);
    }
}
