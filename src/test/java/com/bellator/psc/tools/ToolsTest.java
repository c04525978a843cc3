package com.bellator.psc.tools;

import com.bellator.psc.AppTest;
import com.bellator.psc.OrderApplication;

import org.junit.Before;

/**
 * Base of these job tests. Each Robolectric sandbox (ScanTest's native graphics makes a second one)
 * starts its own backend, but psc.server is one system property: point it, and the app, at this
 * sandbox's backend again.
 */
public abstract class ToolsTest extends AppTest {

    @Before
    public void useThisBackend() {
        System.setProperty("psc.server", backend.baseUrl());
        OrderApplication.applyServerSetting();
    }
}
