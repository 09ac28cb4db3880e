package com.zaltaria.mazhabi;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Feeds Route.parseXML an inline XML string and checks its lists: one entry per distinct source,
 * and destinations, destinations2 and answer filled per route, so index i of each list belongs to
 * route i.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    @Test
    public void parseKeepsParallelListsAndEachSourceOnce() throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        // The first source lies outside any route and must be ignored; both routes repeat source
        // A, which must be kept once.
        parser.setInput(new StringReader("<routes><source>stray</source>"
                + "<route><source>A</source><destination>a1</destination>"
                + "<destination2>a2</destination2><answer>a1</answer></route>"
                + "<route><source>A</source><destination>b1</destination>"
                + "<destination2>b2</destination2><answer>b2</answer></route></routes>"));
        Route route = new Route(RuntimeEnvironment.getApplication());
        route.parseXML(parser);
        assertEquals(Arrays.asList("A"), route.sources);
        assertEquals(Arrays.asList("a1", "b1"), route.destinations);
        assertEquals(Arrays.asList("a2", "b2"), route.destinations2);
        assertEquals(Arrays.asList("a1", "b2"), route.answer);
        // routeItems is read through the class, not the instance, and must hold one item per
        // route, in document order.
        assertEquals(2, Route.routeItems.size());
        assertEquals("b2", Route.routeItems.get(1).answer);
    }
}
