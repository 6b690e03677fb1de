// Stand-in for BadgeView (q.rorbin.badgeview.Badge), not served by the registry: the badge calls
// the project makes after QBadgeView.bindTarget.
package q.rorbin.badgeview;

public interface Badge {

    /** A positive number shows the count, a negative one a dot, 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Exact mode shows counts over 99 as they are, otherwise as "99+". */
    Badge setExactMode(boolean isExact);
}
