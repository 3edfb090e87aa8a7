// Stand-in for the event transport's priorities.
package model;

public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
