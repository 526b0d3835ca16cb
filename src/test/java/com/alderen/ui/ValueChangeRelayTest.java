/*
 * Tests ValueChangeRelay with one relay whose listener records each key and new value in order, so
 * each test reads what was relayed from keys and values. The tests cover a custom value change
 * source, AddRemovePanel, text, selection and value components, a button group, extra listeners,
 * disabling, and rejected components.
 */
package com.alderen.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;

class ValueChangeRelayTest
{
  private final List<Object> keys = new ArrayList<>();
  private final List<Object> values = new ArrayList<>();
  private final ValueChangeRelay<Object> relay = new ValueChangeRelay<>((component, key, new_value) ->
  {
    keys.add(key);
    values.add(new_value);
  });

  /**
   * A minimal source: the relay hands it a listener through addValueChangeListener, which the test
   * keeps and calls by hand.
   */
  static class Source extends JPanel implements ValueChangeRelay.ValueChangeSource<String>
  {
    ValueChangeRelay.ValueChangeListener<String> listener;

    @Override
    public void addValueChangeListener(ValueChangeRelay.ValueChangeListener<String> listener)
    {
      this.listener = listener;
    }
  }

  @Test
  void relaysValueChangeSourceUnderRelayKey()
  {
    Source source = new Source();
    relay.add(source, "relay key");
    // The source's own key is dropped; the relay reports the key it was added under.
    source.listener.valueChanged(source, "own key", 5);
    assertEquals(List.of("relay key"), keys);
    assertEquals(List.of(5), values);
  }

  @Test
  void addRemovePanelButtonsRelayItems()
  {
    AddRemovePanel panel = new AddRemovePanel();
    relay.add(panel, "items");
    // Each relayed value is the whole item list after the change: [a], then [a, b]. The blank text
    // adds nothing and relays nothing, and removing index 0 leaves [b].
    panel.item_field.setText("a");
    panel.add_button.doClick();
    panel.item_field.setText("b");
    panel.add_button.doClick();
    panel.item_field.setText("  ");
    panel.add_button.doClick();
    panel.item_list.setSelectedIndex(0);
    panel.remove_button.doClick();
    assertEquals(List.of(List.of("a"), List.of("a", "b"), List.of("b")), values);
    assertEquals(List.of("b"), panel.getItems());
  }

  @Test
  void relaysTextComponents() throws Exception
  {
    JFormattedTextField formatted = new JFormattedTextField("x");
    JTextArea area = new JTextArea();
    relay.add(formatted, "formatted");
    relay.add(area, "area");
    // setText and commitEdit together give one event, carrying the committed "y".
    formatted.setText("y");
    formatted.commitEdit();
    area.setText("hello");
    // Clearing the area is relayed as well, with the empty string.
    area.setText("");
    assertEquals(List.of("formatted", "area", "area"), keys);
    assertEquals(List.of("y", "hello", ""), values);
  }

  @Test
  void relaysSelections()
  {
    JComboBox<String> box = new JComboBox<>(new String[] {"a", "b"});
    JList<String> list = new JList<>(new String[] {"a", "b", "c"});
    relay.add(box, "box");
    relay.add(list, "list");
    box.setSelectedItem("b");
    // Clearing the combo selection relays null; Arrays.asList is used below because List.of
    // refuses null.
    box.setSelectedItem(null);
    // Changes while the list is adjusting are not relayed; the one event comes when adjusting
    // ends, with all selected values.
    list.setValueIsAdjusting(true);
    list.setSelectionInterval(0, 1);
    list.setValueIsAdjusting(false);
    assertEquals(List.of("box", "box", "list"), keys);
    assertEquals(Arrays.asList("b", null, List.of("a", "b")), values);
  }

  @Test
  void relaysValues()
  {
    JSpinner spinner = new JSpinner();
    JToggleButton toggle = new JToggleButton();
    JSlider slider = new JSlider();
    JXDatePicker picker = new JXDatePicker();
    relay.add(spinner, "spinner");
    relay.add(toggle, "toggle");
    relay.add(slider, "slider");
    relay.add(picker, "picker");
    spinner.setValue(3);
    // A toggle relays its selected state both ways, true then false.
    toggle.setSelected(true);
    toggle.setSelected(false);
    slider.setValue(42);
    Date date = new Date(0);
    picker.setDate(date);
    picker.setDate(null);
    assertEquals(List.of("spinner", "toggle", "toggle", "slider", "picker", "picker"), keys);
    assertEquals(Arrays.asList(3, true, false, 42, date, null), values);
  }

  @Test
  void everyListenerGetsEveryEventUntilRemoved()
  {
    List<Object> second = new ArrayList<>();
    List<Object> removed = new ArrayList<>();
    ValueChangeRelay.ValueChangeListener<Object> removed_listener = (c, key, value) -> removed.add(value);
    // Listeners added later get the same events as the constructor's listener, in addition to it.
    relay.addListener((c, key, value) -> second.add(value));
    relay.addListener(removed_listener);
    relay.removeListener(removed_listener);
    JSlider slider = new JSlider();
    relay.add(slider, "slider");
    slider.setValue(1);
    slider.setValue(2);
    assertEquals(List.of(1, 2), values);
    assertEquals(List.of(1, 2), second);
    assertEquals(List.of(), removed);
  }

  @Test
  void disableDropsEventsWithoutReplay()
  {
    JSlider slider = new JSlider();
    relay.add(slider, "slider");
    relay.disable();
    assertFalse(relay.isEnabled());
    // Dropped while disabled and not replayed by enable, so only 2 arrives.
    slider.setValue(1);
    relay.enable();
    assertTrue(relay.isEnabled());
    slider.setValue(2);
    assertEquals(List.of(2), values);
  }

  @Test
  void buttonGroupSharesKey()
  {
    JRadioButton first = new JRadioButton();
    JRadioButton second = new JRadioButton();
    ButtonGroup group = new ButtonGroup();
    group.add(first);
    group.add(second);
    relay.add(group, "choice");
    // Every button is relayed under the group's key; selecting second deselects first, which
    // relays false before second's true.
    first.setSelected(true);
    second.setSelected(true);
    assertEquals(List.of("choice", "choice", "choice"), keys);
    assertEquals(List.of(true, false, true), values);
  }

  @Test
  void componentIsItsOwnKeyAndUnsupportedIsRefused()
  {
    JSlider slider = new JSlider();
    // Without a key, the component itself is the key.
    relay.add(slider);
    slider.setValue(7);
    assertEquals(List.of(slider), keys);
    // Null and components of no supported kind, such as JLabel, are refused when added.
    assertThrows(IllegalArgumentException.class, () -> relay.add(null));
    assertThrows(IllegalArgumentException.class, () -> relay.add(new JLabel()));
  }
}
