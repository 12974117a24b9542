// Stand-in for the parent mod's aspect views.
package thaumcraft.api.aspects;

import tc4revival.aspect.Aspect;

public final class AspectViews {
    public record Display(String displayName) {
    }

    public static Display display(Aspect aspect) {
        return new Display(Character.toUpperCase(aspect.tag().charAt(0)) + aspect.tag().substring(1));
    }
}
