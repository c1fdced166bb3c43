package com.renlebex;

import com.renlebex.backend.GaloreBackend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, the app's host, with the backend replacement running before the application is
 * created: the server starts once per JVM outside the sandbox and the app's URL settings point at
 * it. The backend (and the Gson that its API hands out) is shared with the sandbox rather than
 * loaded a second time, so tests see the same store that the app talks to.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        GaloreBackend.applySettings();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.renlebex.backend")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
