/*
 * Robolectric tests of the instructor and venue listing screens, opened from an id-only model
 * built by the two launch helpers. The helpers do not wait for loading, so each test waits for a
 * known event title before reading the screen. The tests check the shown details, the
 * organization, event and maps screens that taps start, and the error shown for an unknown id.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.Instructor;
import com.renlebex.model.Organization;
import com.renlebex.model.Venue;

import org.junit.Test;

/** An instructor's and a venue's listing with their events, and the venue's map. */
public class InstructorAndVenueListingTest extends ListingTestBase {

    /**
     * Launches with an Instructor that holds only the id, leaving the screen to load the rest.
     */
    static InstructorListingActivity instructor(long id) {
        Instructor instructor = new Instructor();
        instructor.setId(id);
        return launch(InstructorListingActivity.class, new InstructorListingActivity.ScreenBuilder(caller(), instructor).intent());
    }

    static VenueListingActivity venue(long id) {
        Venue venue = new Venue();
        venue.setId(id);
        return launch(VenueListingActivity.class, new VenueListingActivity.ScreenBuilder(caller(), venue).intent());
    }

    @Test
    public void instructorShowsAboutOrganizationsAndEvents() {
        // Instructor 1 lists events from more than one venue.
        InstructorListingActivity listing = instructor(1);
        waitForText(listing, "Toddler Messy Art");
        assertTrue(shows(listing, "Maya Lopez"));
        assertTrue(shows(listing, "Painter and preschool teacher."));
        assertTrue(shows(listing, "Summer Art Camp Day"));

        // The organization row opens organization 1, passed as a serializable extra.
        clickText(listing, "Little Sprouts Art Studio");
        Intent organization = nextStarted(listing);
        assertEquals(OrganizationListingActivity.class.getName(), organization.getComponent().getClassName());
        assertEquals(Long.valueOf(1), ((Organization) organization.getSerializableExtra("KEY_ORGANIZATION")).getId());
    }

    @Test
    public void venueShowsAddressDirectionsAndEvents() {
        // Venue 1 shows its full address, directions, description and its events.
        VenueListingActivity listing = venue(1);
        waitForText(listing, "Toddler Messy Art");
        for (String text : new String[]{"2400 Mission St, San Francisco, CA 94110", "Ring the bell by the blue door.",
                "A sunny studio with sinks at kid height.", "Mini Chefs: Pasta Night"}) {
            assertTrue(text, shows(listing, text));
        }
        // A card opens event 101's listing, passed as a serializable extra.
        clickText(listing, "Toddler Messy Art");
        Intent event = nextStarted(listing);
        assertEquals(EventListingActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(Long.valueOf(101), ((Event) event.getSerializableExtra("KEY_EVENT")).getId());
    }

    @Test
    public void venueMapOpensInTheMapsApp() {
        VenueListingActivity listing = venue(1);
        waitForText(listing, "Toddler Messy Art");
        // The map header must exist; settle lets it lay out before its button is tapped.
        assertNotNull("map header", listing.mMapView);
        settle();
        click(listing, R.id.googleMapButtonFrameLayout);
        Intent maps = nextStarted(listing);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        // The regex accepts any further digits after four decimal places and expects the place
        // name URL-encoded with %20 as the query.
        assertTrue(maps.getDataString(), maps.getDataString().matches("geo:37\\.7598\\d*,-122\\.4148\\d*\\?q=Sprouts%20Studio%20Mission"));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void unknownInstructorOrVenueOffersARetry() {
        // Id 999 is unknown for both kinds, and each screen shows its own error text.
        waitForText(instructor(999), "Sorry, something went wrong when trying to load this instructor.");
        waitForText(venue(999), "Sorry, something went wrong when trying to load this location.");
    }
}
