// Replacement salon web services: booking jobs.
package salonserver;

class BookingRoutes {

    static void register(SalonServer s) {
    }
}
