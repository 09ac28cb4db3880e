/*
 * Loads route records from the XML asset routs.xml into a static list of Models. Through the
 * parser it also fills per-field string lists: unique sources, and every destination, second
 * destination and answer. The context that the string constructor uses to open the asset must
 * already be set.
 */
package com.zaltaria.mazhabi;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Route {
    ArrayList<String> sources;
    ArrayList<String> destinations;
    ArrayList<String> destinations2;
    public static ArrayList<Models> routeItems;
ArrayList<String> answer;
    Context context;
public Route(Context context){
this.context=context;
    }
    /**
     * Opens the asset, parses it with namespaces off, then closes the stream. Parse and I/O errors
     * are only printed.
     */
    public Route(String str){


            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();

                InputStream in_s = context.getAssets().open("routs.xml");

                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(in_s, null);

                parseXML(parser);
                in_s.close();

            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }






    /**
     * Walks the pull-parser events one by one. START_DOCUMENT makes a fresh static routeItems, so
     * each parse replaces the previous list. A "route" start tag begins a new Models object. Child
     * tags fill its fields through nextText, which also moves the parser to that child's end tag.
     * A "route" end tag then appends the object. Child tags that appear before any route are
     * ignored.
     */
    public void parseXML(XmlPullParser parser)
            throws XmlPullParserException,IOException
    {
        Models currentRout = null;
        int eventType = parser.getEventType();

        // Each call starts the field lists over, so results never carry over from an earlier
        // parse.
        sources = new ArrayList<String>();
        destinations = new ArrayList<String>();
        destinations2= new ArrayList<String>();
        answer= new ArrayList<String>();
        while (eventType != XmlPullParser.END_DOCUMENT){
            String name = null;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    routeItems = new ArrayList<Models>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equalsIgnoreCase("route")){
                        currentRout = new Models();
                    } else if (currentRout != null){
                        if (name.equalsIgnoreCase("source")){
                            currentRout.source = parser.nextText();
                            // Sources are deduplicated, while the other three lists keep repeats.
                            // Two routes with source "A" give one "A" in sources but two entries
                            // in routeItems.
                            if(!sources.contains(currentRout.source)){
                                sources.add(currentRout.source);
                            }

                        } else if (name.equalsIgnoreCase("destination")) {
                            currentRout.destination = parser.nextText();
                            try{
                                destinations.add(currentRout.destination);
                            }catch(Exception e){}
                        }else if (name.equalsIgnoreCase("destination2")) {
                            currentRout.destination2 = parser.nextText();
                            try{
                                destinations2.add(currentRout.destination2);
                            }catch(Exception e){}
                        }else if (name.equalsIgnoreCase("answer")) {
                            currentRout.answer = parser.nextText();
                            try{
                                answer.add(currentRout.answer);
                            }catch(Exception e){}
                        } }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equalsIgnoreCase("route") && currentRout != null){
                        routeItems.add(currentRout);
                    }
            }
            // This advances to the next event. The loop stops at END_DOCUMENT.
            eventType = parser.next();
        }

       }}
