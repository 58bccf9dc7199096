package model;

import java.io.Serializable;

/**
 * A day of the catch-up guide.
 */
public class CatchUpDay implements Serializable {
    public String date;
}
