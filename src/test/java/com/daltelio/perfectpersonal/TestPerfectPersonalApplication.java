package com.daltelio.perfectpersonal;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Robolectric creates this application (the app's class with the "Test" prefix) in place of
 * PerfectPersonalApplication for every test. On a device Retrofit 2.9 finds java.vm.name "Dalvik" and
 * delivers every callback on the main thread; on the JVM it would call back on OkHttp's threads. Retrofit
 * picks its platform once, when first loaded, so it is shown the device's VM name for that moment only;
 * tests then idle the main looper to receive network replies, as a device's main thread would.
 * FileProvider keeps each authority's folders for the process, while every test has folders of its own,
 * so each test's application starts it with none kept.
 */
public class TestPerfectPersonalApplication extends PerfectPersonalApplication {

    static {
        // Kept so the real name is put back even if the builder throws.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Only the first use counts; later builders keep the platform chosen here.
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void onCreate() {
        // The app's own startup runs before the cache is cleared.
        super.onCreate();
        try {
            // Private static field of FileProvider, read with a null receiver; if it is renamed,
            // every test fails here.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
