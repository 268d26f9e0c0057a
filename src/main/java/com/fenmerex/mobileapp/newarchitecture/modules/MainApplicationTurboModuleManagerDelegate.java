package com.fenmerex.mobileapp.newarchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.util.List;

/**
 * Class responsible to load Turbo Modules. This class has native methods and needs a corresponding
 * C++ implementation to work correctly.
 */
public class MainApplicationTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {
  /**
   * Static and volatile, so every instance sees that the library is already loaded.
   */
  private static volatile boolean sIsSoLibraryLoaded;

  protected MainApplicationTurboModuleManagerDelegate(
      ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {
    super(reactApplicationContext, packages);
  }

  @Override
  protected native HybridData initHybrid();

  /**
   * Implemented in the native module library loaded by maybeLoadOtherSoLibraries.
   */
  native boolean canCreateTurboModule(String name);

  @Override
  protected synchronized void maybeLoadOtherSoLibraries() {
    if (!sIsSoLibraryLoaded) {
      // Load the application's native module library only once
      SoLoader.loadLibrary("consumermobileapp_appmodules");
      // Set only after the load returns. If loading throws, the flag stays false and the next call
      // tries again.
      sIsSoLibraryLoaded = true;
    }
  }

  /**
   * Builder hook that makes the superclass's factory produce this subclass.
   */
  public static class DelegateFactory extends ReactPackageTurboModuleManagerDelegate.Builder {
    @Override
    protected MainApplicationTurboModuleManagerDelegate build(
        ReactApplicationContext context, List<ReactPackage> packages) {
      return new MainApplicationTurboModuleManagerDelegate(context, packages);
    }
  }
}
