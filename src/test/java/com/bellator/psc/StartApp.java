package com.bellator.psc;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the app from its launcher intent under Robolectric, with
 * the backend stand-in up, follows the screens it opens and prints what each shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = open(launcher());
        for (int hop = 0; hop < 5; hop++) {
            System.out.println("screen: " + screen.getClass().getName());
            System.out.println("shows:  " + shownText(screen.getWindow().getDecorView()));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = open(next);
        }
    }
}
