/*
 * Builds a text field with an Add button above a scrolling list, and a Remove button below. The
 * buttons edit a DefaultListModel, which tells registered list data listeners of each added and
 * removed item. getItems copies the model's current contents.
 */
package com.alderen.ui;

import com.alderen.StringKit;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListDataListener;

/**
 * A list of items the user grows and shrinks: the Add button appends the text
 * of the field as a new item, and the Remove button removes the items
 * selected in the list.
 */
public class AddRemovePanel extends JPanel
{
  // fields
  private final DefaultListModel<String> items = new DefaultListModel<>();
  /**
   * These four components are package-private, reachable from code in com.alderen.ui.
   */
  final JTextField item_field = new JTextField();
  final JList<String> item_list = new JList<>(items);
  final JButton add_button = new JButton("Add");
  final JButton remove_button = new JButton("Remove");

  // constructors/finalizers
  /**
   * Constructs an empty panel
   */
  public AddRemovePanel()
  {
    super(new BorderLayout());
    JPanel add_row = new JPanel(new BorderLayout());
    add_row.add(item_field, BorderLayout.CENTER);
    add_row.add(add_button, BorderLayout.EAST);
    add(add_row, BorderLayout.NORTH);
    add(new JScrollPane(item_list), BorderLayout.CENTER);
    add(remove_button, BorderLayout.SOUTH);
    // Blank text adds nothing.
    add_button.addActionListener(e ->
    {
      // The field keeps its text after an add, so a second click adds the same item again.
      if (!StringKit.isEmpty(item_field.getText()))
        items.addElement(item_field.getText());
    });
    // Removed from the last selected index down, so the earlier indices stay valid.
    remove_button.addActionListener(e ->
    {
      int[] selected = item_list.getSelectedIndices();
      // Example: with indices 0 and 2 selected, removing 0 first would shift the old item 2 down
      // to index 1.
      for (int i = selected.length - 1; i >= 0; i--)
        items.remove(selected[i]);
    });
  }

  // methods
  /**
   * Adds a listener to the list of items; it is told of every added and
   * removed item.
   *
   * @param listener the listener to add
   */
  public void addListDataListener(ListDataListener listener)
  {
    items.addListDataListener(listener);
  }

  /**
   * @return the current items, in order
   */
  public List<String> getItems()
  {
    // Returns a new list, so later edits to the panel don't change it.
    return Collections.list(items.elements());
  }
}
