package brivitia;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** Pure node rules; recipe and NBT storage supply values but do not choose them. */
public class NodalRules {
    /** Essentia the infusion costs per occupied Matrix slot. */
    public static final int ESSENTIA_PER_PHIAL = 150;
    /** Node aspect capacity per occupied Matrix slot. */
    public static final int CAPACITY_PER_PHIAL = 15;

    /** Counts slots rather than vis quantities. Any unknown key invalidates the whole encoding. */
    public static Map<String, Integer> counts(String encoded, Predicate<String> known) {
        // Eight 64-character tags and seven separators fit in 519 characters.
        if (encoded == null || encoded.isEmpty() || encoded.length() > 519) return Map.of();
        // A limit of -1 keeps trailing empty parts, so "aer," fails as a whole instead of reading
        // as aer x1.
        String[] parts = encoded.split(",", -1);
        if (parts.length > 8) return Map.of();
        var result = new LinkedHashMap<String, Integer>();
        for (String part : parts) {
            if (part.isEmpty() || !known.test(part)) return Map.of();
            // The linked map keeps first-appearance order. For example, "aer,ignis,aer" gives
            // {aer=2, ignis=1}.
            result.merge(part, 1, Integer::sum);
        }
        return Collections.unmodifiableMap(result);
    }

    /** Node type for a roll in 0..99: 80% type 0, 5% each types 1 and 4, 3% each types 2 and 3, 4% type 5. */
    public static int type(int roll) {
        // Out-of-range rolls throw rather than clamp, so callers must draw from 0..99.
        if (roll < 0 || roll >= 100) throw new IllegalArgumentException("Type roll outside 0..99");
        // The thresholds are cumulative, and type 4 takes rolls 85..89 before types 2 and 3.
        if (roll < 80) return 0;
        if (roll < 85) return 1;
        if (roll < 90) return 4;
        if (roll < 93) return 2;
        if (roll < 96) return 3;
        return 5;
    }

    /** Node modifier: -1 for a threshold of 60 or more, otherwise 0, 1 or 2 by the roll. */
    public static int modifier(int sourceThreshold, int modifierRoll) {
        // modifierRoll must lie in 0..49. It is validated even when the threshold alone decides
        // the result.
        if (sourceThreshold < 0 || sourceThreshold >= 100 || modifierRoll < 0 || modifierRoll >= 50)
            throw new IllegalArgumentException("Invalid modifier roll");
        if (sourceThreshold >= 60) return -1;
        if (modifierRoll < 20) return 0;
        return modifierRoll < 40 ? 1 : 2;
    }
}
