/*
 * Holds one route's source, two destinations and answer text, all as strings.
 */
package com.zaltaria.mazhabi;

public class Models {
    public String source, destination, destination2, answer;

}
