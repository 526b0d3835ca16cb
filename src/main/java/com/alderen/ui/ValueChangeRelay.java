package com.alderen.ui;

import com.alderen.listeners.ListenerSupport;
import com.alderen.listeners.ListenerSupportFactory;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Components notify parents of internal user interaction events in various and
 * inconsistent ways.  This class streamlines the process by allowing listeners
 * to each GUI component to be set for a common purpose, then relaying them
 * upward when they respond to changes.  If a component is not supported by this
 * class, simply use the listener service of this class in the custom component.
 *
 * @param <K> the type of key the listener will use to identify the changing
 *            component.
 */

public class ValueChangeRelay<K>
{
  // fields
  private final ListenerSupport<ValueChangeListener, ?> vcr_listeners =
      ListenerSupportFactory.create(ValueChangeListener.class, false);
  /**
   * Every component hook reports through this one listener, so its single enabled flag gates all
   * relayed events.
   */
  private final InnerListener<K> inner_listener;

  // constructors/finalizers
  /**
   * Constructs an instance
   *
   * @param listener the initial listener to add to this class
   */
  public ValueChangeRelay(ValueChangeListener<K> listener)
  {
    vcr_listeners.add(listener);
    // The first listener is added before the dispatch object is wrapped, and every relayed event
    // passes through this one dispatch object.
    inner_listener = new InnerListener<>(vcr_listeners.dispatch());
  }

  // methods
  /**
   * Adds a listener
   *
   * @param listener the listener to add
   */
  public void addListener(ValueChangeListener<K> listener)
  {
    vcr_listeners.add(listener);
  }

  /**
   * Removes a listener
   *
   * @param listener the listener to remove
   */
  public void removeListener(ValueChangeListener<K> listener)
  {
    vcr_listeners.remove(listener);
  }

  /**
   * Disables firing of events. Listeners raised while disabled will never fire,
   * even if the relay is re-enabled later. {@link #enable()} must be called
   * before the relay starts firing events again.
   */
  public void disable()
  {
    // Events raised while disabled are dropped, not queued, so enable() never replays them.
    inner_listener.enabled = false;
  }

  /**
   * If listeners were previously disabled, this methods allows future events to
   * reach those listeners. Events fired while the component was disabled will
   * not fire.
   */
  public void enable()
  {
    inner_listener.enabled = true;
  }

  /**
   * Tests whether the component is enabled.
   *
   * @return <code>true</code> if the component is enabled, <code>false</code>
   *         otherwise.
   */
  public boolean isEnabled()
  {
    return inner_listener.enabled;
  }

  /**
   * Adds a JComponent with the given key.
   * <p>
   * Supports:
   * <li>ValueChangeSource -- uses the ValueChangeSource interface
   * <li>AddRemovePanel -- uses the panel's list data listener
   * <li>JFormattedTextField -- uses the VALUE property listener
   * <li>JTextComponent -- uses the document listener
   * <li>JComboBox -- uses the item listener
   * <li>JList -- uses the list selection listener
   * <li>JSpinner -- uses the spinner listener
   * <li>JToggleButton -- uses the item listener
   * <li>JSlider -- uses the change listener
   * <li>JXDatePicker -- uses the DATE property listener
   *
   * @param new_component the new component to add to the relay.
   * @param key           the component's key
   * @throws IllegalArgumentException if the component is not supported.
   */
  public void add(final JComponent new_component, final K key)
  {
    // instanceof is false for null, so without this check null would reach the final branch and
    // fail on getClass().
    if (new_component == null)
      throw new IllegalArgumentException("Component cannot be null.");
    // Branch order matters: custom sources are tried first, and JFormattedTextField must precede
    // its superclass JTextComponent, or it would be wired to per-keystroke document events.
    if (new_component instanceof ValueChangeSource)
    {
      ValueChangeSource source = (ValueChangeSource) new_component;
      source.addValueChangeListener(new ValueChangeListener()
      {
        @Override
        public void valueChanged(JComponent component, Object inner_key,
            Object new_value)
        {
          // The inner key the source supplies is ignored; listeners always get the key and
          // component registered here.
          inner_listener.valueChanged(new_component, key, new_value);
        }
      });
    } else if (new_component instanceof AddRemovePanel)
    {
      final AddRemovePanel panel = (AddRemovePanel) new_component;
      panel.addListDataListener(new ListDataListener()
      {
        @Override
        public void contentsChanged(ListDataEvent e)
        {
          // Every list data event reports the whole item list, not just the changed interval.
          inner_listener.valueChanged(new_component, key, panel.getItems());
        }

        @Override
        public void intervalAdded(ListDataEvent e)
        {
          inner_listener.valueChanged(new_component, key, panel.getItems());
        }

        @Override
        public void intervalRemoved(ListDataEvent e)
        {
          inner_listener.valueChanged(new_component, key, panel.getItems());
        }
      });
    } else if (new_component instanceof JFormattedTextField)
    {
      JFormattedTextField text = (JFormattedTextField) new_component;
      // Listening to "value" relays only committed values, not each keystroke.
      new_component.addPropertyChangeListener("value",
          new FormattedTextFieldPCListener(text.getValue(), new_component, key));
    } else if (new_component instanceof JTextComponent)
    {
      final JTextComponent text_component = (JTextComponent) new_component;
      text_component.getDocument().addDocumentListener(new DocumentListener()
      {
        @Override
        public void insertUpdate(DocumentEvent e)
        {
          // Each edit reports the full text; a replacement can arrive as a remove then an insert,
          // so listeners may briefly see an intermediate value.
          inner_listener.valueChanged(new_component, key, text_component.getText());
        }

        @Override
        public void removeUpdate(DocumentEvent e)
        {
          inner_listener.valueChanged(new_component, key, text_component.getText());
        }

        @Override
        public void changedUpdate(DocumentEvent e)
        {
          inner_listener.valueChanged(new_component, key, text_component.getText());
        }
      });
    } else if (new_component instanceof JComboBox)
    {
      ((JComboBox) new_component).addItemListener(new ItemListener()
      {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
          JComboBox box = (JComboBox) e.getItemSelectable();
          // A selection change fires DESELECTED then SELECTED; only SELECTED is relayed, so there
          // is one event per change. The null case lets a cleared selection, which fires only
          // DESELECTED, still be reported.
          if (e.getStateChange() == ItemEvent.SELECTED || box.getSelectedItem() == null)
            inner_listener.valueChanged(new_component, key, box.getSelectedItem());
        }
      });
    } else if (new_component instanceof JList)
    {
      final JList list = (JList) new_component;
      list.addListSelectionListener(new ListSelectionListener()
      {
        @Override
        public void valueChanged(ListSelectionEvent e)
        {
          // Intermediate events while the user drags a selection are skipped; one event follows
          // when adjusting ends.
          if (e.getValueIsAdjusting()) return;
          // The value is a list of all selected items, empty when nothing is selected.
          inner_listener.valueChanged(new_component, key, list.getSelectedValuesList());
        }
      });
    } else if (new_component instanceof JSpinner)
    {
      final JSpinner spinner = (JSpinner) new_component;
      spinner.addChangeListener(new ChangeListener()
      {
        @Override
        public void stateChanged(ChangeEvent e)
        {
          inner_listener.valueChanged(new_component, key, spinner.getValue());
        }
      });
    } else if (new_component instanceof JToggleButton)
    {
      ((JToggleButton) new_component).addItemListener(new ItemListener()
      {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
          // The value is true when selected. In a ButtonGroup, changing the choice also deselects
          // the previous button, so listeners get a false and a true under the same key.
          inner_listener.valueChanged(new_component, key, e.getStateChange() == ItemEvent
              .SELECTED);
        }
      });
    } else if (new_component instanceof JSlider)
    {
      final JSlider slider = (JSlider) new_component;
      slider.addChangeListener(new ChangeListener()
      {
        @Override
        public void stateChanged(ChangeEvent e)
        {
          // Unlike the list branch, there is no adjusting filter here, so every intermediate
          // position while dragging is relayed.
          inner_listener.valueChanged(slider, key, slider.getValue());
        }
      });
    } else if (new_component instanceof JXDatePicker)
    {
      final JXDatePicker picker = (JXDatePicker) new_component;
      picker.addPropertyChangeListener("date", new PropertyChangeListener()
      {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
          // The date is null when the picker is cleared.
          inner_listener.valueChanged(picker, key, picker.getDate());
        }
      });
    } else
      throw new IllegalArgumentException("Unsupported component type: " + new_component.getClass()
          .getName());
  }

  /**
   * Adds a JComponent using the given object as a key.  The component itself
   * will be used as the key.
   *
   * @param component the new component to add to the relay.
   * @throws IllegalArgumentException if the component is not supported.
   */
  public void add(JComponent component)
  {
    // This cast is unchecked. It holds only when K is a supertype of the component's type;
    // otherwise a ClassCastException can surface wherever listeners read the key.
    add(component, (K) component);
  }

  /**
   * Adds all the components in a button group using the given key
   *
   * @param group the list of components in a ButtonGroup
   * @param key   the key for this value change relay
   */
  public void add(ButtonGroup group, K key)
  {
    // All buttons share one key, and buttons added to the group later are not registered. A member
    // that is not a JToggleButton makes add throw IllegalArgumentException.
    Enumeration<AbstractButton> elements = group.getElements();
    while (elements.hasMoreElements())
    {
      AbstractButton button = elements.nextElement();
      add(button, key);
    }
  }

  // inner classes
  /**
   * Object that keeps track of the JComponent that changed so that a useful
   * event can be raised.
   */
  private class FormattedTextFieldPCListener implements PropertyChangeListener
  {
    private Object initial_value;
    private JComponent component;
    private K key;

    FormattedTextFieldPCListener(Object initial_value, JComponent component, K key)
    {
      this.initial_value = initial_value;
      this.component = component;
      this.key = key;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      // The event's new value is forwarded as is and may be null when the field holds no value.
      inner_listener.valueChanged(component, key, evt.getNewValue());
    }
  }

  /**
   * Forwards events to the wrapped listener only while the relay is enabled.
   *
   * @param <T> the key type
   */
  private class InnerListener<T> implements ValueChangeListener<T>
  {
    /**
     * Package-visible so the outer relay can toggle it directly.
     */
    boolean enabled = true;
    private ValueChangeListener<T> listener;

    InnerListener(ValueChangeListener<T> listener)
    {
      this.listener = listener;
    }

    @Override
    public void valueChanged(JComponent component, T key, Object new_value)
    {
      // This check happens at delivery time, so it applies to every registered component.
      if (!enabled)
        return;
      this.listener.valueChanged(component, key, new_value);
    }
  }

  /**
   * Denotes the implementing class will report when is value changes.
   *
   * @param <K> the key type for the object
   */
  public interface ValueChangeSource<K>
  {
    /**
     * Implementers should call the listener on each value change. The relay replaces the key and
     * component they pass.
     */
    void addValueChangeListener(ValueChangeListener<K> listener);
  }

  /**
   * Listener for the ValueChangeRelay
   *
   * @param <K> the type of key the listener will use to identify the changing component.
   */
  public interface ValueChangeListener<K>
  {
    void valueChanged(JComponent component, K key, Object new_value);
  }
}
