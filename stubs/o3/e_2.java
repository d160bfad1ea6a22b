package o3;

/** Stand-in for the ad SDK's AdRequest; a_2 is its Builder. It carries nothing. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
