package com.renlebex;

import com.renlebex.backend.GaloreBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Robolectric, the app's host, with the backend replacement running before the application is
 * created: the server starts once per JVM outside the sandbox and the app's URL settings point at
 * it. The backend (and the Gson that its API hands out) is shared with the sandbox rather than
 * loaded a second time, so tests see the same store that the app talks to. Each test's application
 * starts in a new process as far as the event bus goes: the default bus that an earlier test's
 * application installed (or that its late background work made) is gone before the next is created.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        GaloreBackend.applySettings();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // An earlier test's requests still running on the bus's threads would post to (and so make)
        // a default bus after it was cleared.
        ThreadPoolExecutor threads = busThreads(sandbox.bootstrappedClass(EventBusBuilder.class));
        long end = System.nanoTime() + 15_000_000_000L;
        while (threads.getActiveCount() > 0 && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        clearDefaultEventBus(sandbox.bootstrappedClass(EventBus.class));
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** The threads that the event bus (of this EventBusBuilder class) runs background handlers on. */
    public static ThreadPoolExecutor busThreads(Class<?> eventBusBuilder) throws ReflectiveOperationException {
        Field executor = eventBusBuilder.getDeclaredField("DEFAULT_EXECUTOR_SERVICE");
        executor.setAccessible(true);
        return (ThreadPoolExecutor) executor.get(null);
    }

    static void clearDefaultEventBus(Class<?> eventBus) throws ReflectiveOperationException {
        Field defaultInstance = eventBus.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.renlebex.backend")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
