package com.fenmerex.mobileapp.newarchitecture.components;

import com.facebook.jni.HybridData;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

import com.facebook.jni.annotations.DoNotStrip;

/**
 * Class responsible to load the custom Fabric Components. This class has native methods and needs a
 * corresponding C++ implementation to work correctly.
 */
@DoNotStrip
public class MainComponentsRegistry {
  static {
    // Loads the Fabric JNI library before any native method is used
    SoLoader.loadLibrary("fabricjni");
  }

  /**
   * Holds the native peer created by initHybrid. The C++ side lives only while this object keeps
   * the HybridData reachable.
   */
  @DoNotStrip private final HybridData mHybridData;

  @DoNotStrip
  private native HybridData initHybrid(ComponentFactory componentFactory);

  /**
   * Private, so register() is the only way in. By then the static block has loaded the library
   * that initHybrid needs.
   */
  @DoNotStrip
  private MainComponentsRegistry(ComponentFactory componentFactory) {
    mHybridData = initHybrid(componentFactory);
  }

  @DoNotStrip
  public static MainComponentsRegistry register(ComponentFactory componentFactory) {
    // We create a MainComponentsRegistry to store the hybridData
    return new MainComponentsRegistry(componentFactory);
  }
}
