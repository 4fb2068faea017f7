/*
 * Declares a class with no fields or methods.
 */
package net.selvalor.voyages.inventories;

public class ActiveVoyagesGUI {
}
