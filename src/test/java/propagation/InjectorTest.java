/*
 * Checks Injector's no-op instance, read by reflection from its private static field, using a
 * setter that writes straight into a HashMap carrier.
 */
package propagation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import trace.SpanContext;

public class InjectorTest {

  private static Injector noop() throws Exception {
    Field field = Injector.class.getDeclaredField("NOOP_INJECTOR");
    field.setAccessible(true);
    // The field is static, so get takes null as the instance.
    return (Injector) field.get(null);
  }

  private static final Injector.Setter<Map<String, String>> SETTER =
      new Injector.Setter<Map<String, String>>() {
        @Override
        public void set(Map<String, String> carrier, String key, String value) {
          carrier.put(key, value);
        }
      };

  @Test
  public void noopInjectorLeavesTheCarrierAsItWas() throws Exception {
    Map<String, String> carrier = new HashMap<>();
    noop().inject(new SpanContext(), carrier, SETTER);
    assertTrue(carrier.isEmpty());
  }

  @Test
  public void noopInjectorNamesTheFirstMissingArgument() throws Exception {
    try {
      // Both spanContext and carrier are null, yet the message names spanContext, so that argument
      // is checked first.
      noop().inject(null, null, SETTER);
      fail();
    } catch (NullPointerException e) {
      assertEquals("spanContext", e.getMessage());
    }
    try {
      // Only the setter is null here, so the message is its name.
      noop().inject(new SpanContext(), new HashMap<String, String>(), null);
      fail();
    } catch (NullPointerException e) {
      assertEquals("setter", e.getMessage());
    }
  }
}
