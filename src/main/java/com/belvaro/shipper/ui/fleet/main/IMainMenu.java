package com.belvaro.shipper.ui.fleet.main;

/**
 * Entry shown in a main-screen grid; getActivity is the screen opened on tap.
 */
public interface IMainMenu {

	int getId();

	String getTitle();

	int getIcon();

	String getDescrib();

	Class getActivity();
}
