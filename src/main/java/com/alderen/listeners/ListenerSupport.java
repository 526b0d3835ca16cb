/*
 * Fans one call out to many listeners. A dynamic proxy implementing the listener interface is
 * built once, and every call on it goes to forward, which calls the same method on each listener
 * held at that moment. add and remove change the held collection. Its kind is chosen by
 * ListenerSupportFactory and decides whether threads may share it.
 */
package com.alderen.listeners;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds listeners of one type and forwards calls to all of them. Create instances with
 * {@link ListenerSupportFactory}.
 *
 * @param <L> the listener type, an interface
 * @param <S> the collection the listeners are held in
 */
public class ListenerSupport<L, S extends Collection<L>>
{
  private final S listeners;
  /**
   * Built once in the constructor; dispatch always returns this object.
   */
  private final L dispatcher;

  ListenerSupport(Class<L> type, S listeners)
  {
    this.listeners = listeners;
    this.dispatcher = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> forward(proxy, method, args)));
  }

  /**
   * Adds a listener
   *
   * @param listener the listener to add
   */
  public void add(L listener)
  {
    listeners.add(listener);
  }

  /**
   * Removes a listener
   *
   * @param listener the listener to remove
   */
  public void remove(L listener)
  {
    listeners.remove(listener);
  }

  /**
   * Returns the dispatcher: each call of a listener method on it is forwarded to every listener held
   * at the time of the call, in the order they were added. It is the same object for the life of
   * this support, so it may be taken once.
   *
   * @return the dispatcher
   */
  public L dispatch()
  {
    return dispatcher;
  }

  private Object forward(Object proxy, Method method, Object[] args) throws Throwable
  {
    // equals, hashCode and toString are the dispatcher's own, not the listeners'.
    if (method.getDeclaringClass() == Object.class)
      return switch (method.getName())
      {
        // Identity semantics, so the dispatcher equals only itself.
        case "equals" -> proxy == args[0];
        case "hashCode" -> System.identityHashCode(proxy);
        default -> "dispatcher of " + listeners;
      };
    // A copy, so a listener may add or remove listeners while it is called.
    for (L listener : new ArrayList<>(listeners))
    {
      try
      {
        method.invoke(listener, args);
      } catch (InvocationTargetException ex)
      {
        // Unwraps the listener's own exception for the caller; listeners after the failing one are
        // not called in this dispatch.
        throw ex.getCause();
      }
    }
    // Listener results are dropped.
    return null;
  }
}
