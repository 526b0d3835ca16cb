/*
 * Tests that dispatch reaches the listeners held at each call, in both list modes, and passes a
 * listener's exception to the caller.
 */
package com.alderen.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ListenerSupportTest
{
  @Test
  void dispatchReachesListenersHeldAtCallInBothModes()
  {
    for (boolean thread_safe : new boolean[] {false, true})
    {
      ListenerSupport<Runnable, ?> support = ListenerSupportFactory.create(Runnable.class, thread_safe);
      List<String> calls = new ArrayList<>();
      Runnable second = () -> calls.add("second");
      support.add(() ->
      {
        calls.add("first");
        // Removed during the first dispatch, second still runs in that dispatch because forward
        // iterates a copy, but not in the next one.
        support.remove(second);
      });
      support.add(second);
      support.dispatch().run();
      support.dispatch().run();
      assertEquals(List.of("first", "second", "first"), calls);
    }
  }

  @Test
  void listenerExceptionReachesCaller()
  {
    ListenerSupport<Runnable, ?> support = ListenerSupportFactory.create(Runnable.class, false);
    support.add(() ->
    {
      throw new IllegalStateException("listener");
    });
    // The listener's own exception type arrives, not InvocationTargetException.
    assertThrows(IllegalStateException.class, () -> support.dispatch().run());
  }
}
