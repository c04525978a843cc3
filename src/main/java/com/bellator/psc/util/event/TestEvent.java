/*
 * A main method stress-tests concurrent calls to EventHub.register. A thousand threads each
 * register the same two handlers for event type 3 with priorities 3 and 2. After the first calls,
 * repeats only find the existing entry with an unchanged priority, so type 3 ends with two
 * entries, the priority-3 handler first.
 */
package com.bellator.psc.util.event;

public class TestEvent {


    /**
     * Extends Thread only to hold a name for onHandle to print, and none of these threads is ever
     * started.
     */
    static class TestHandler extends Thread implements EventHub.Handler {

        int priority;

        public TestHandler(int priority, String name) {
            this.priority = priority;
            setName(name);
        }

        @Override
        public boolean onHandle(Event event) {
            System.out.println("name = " + getName() + "  type = " + event.type);
            System.out.println("event value = " + event.getString("key", "null"));
            // Returning true consumes the event, so a dispatch of type 3 would reach only the
            // first handler in priority order.
            return true;
        }
    }

    public static void main(String[] args) {

        new TestHandler(1, "线程1");
        final TestHandler thread2 = new TestHandler(1, "线程2");
        final TestHandler thread3 = new TestHandler(1, "线程3");

        for (int i = 0; i < 1000; i++) {
            final int temp = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EventHub.getInstance().register(3, thread2, 3);
                    EventHub.getInstance().register(2, thread3, 3);
                    if (temp == 1000) {

                    }
                }
            }).start();
        }
    }
}
