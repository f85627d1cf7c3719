/*
 * Static fields with no initial value, so each one is null until some screen sets it, and every
 * reader relies on that order of screens.
 */
package example.smscollectionm.TulapahteNew;

import example.smscollectionm.TulapahteNew.Model.Model_Latest;

import java.util.ArrayList;

/**
 * Values handed from one screen to the next: the image folder and its parent ("sms", "greet" or
 * "gifs"), and the video list that PlayVideo shows.
 */
public class Globals {
    public static String cat;
    public static String ParentCat;
    public static ArrayList<Model_Latest> gData;
}
