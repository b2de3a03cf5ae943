package com.qualalia.rhealthpartner.utils;

/**
 * Created by HomeFragment and otherwise unused: the home categories come from the server.
 */
public class HomeCategoryArray {
}
