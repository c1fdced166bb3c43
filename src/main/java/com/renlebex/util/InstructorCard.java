package com.renlebex.util;

import com.renlebex.R;
import com.renlebex.model.Instructor;
import com.renlebex.model.Organization;
import com.renlebex.model.Photo;

import java.io.Serializable;

/**
 * What an instructor card shows (bookmarks): name, a subtitle (the first organization, else the
 * year in business) and a small photo. Two cards are equal when they show the same instructor.
 */
public class InstructorCard implements Serializable {
    Long instructorId;
    String name;
    String subtitle;
    String imageUrl;

    public void parse(Instructor instructor) {
        instructorId = instructor.getId();
        name = instructor.getName();

        subtitle = null;
        if (BaseUtils.notEmpty(instructor.getOrganizations())) {
            for (Organization organization : instructor.getOrganizations()) {
                if (organization != null && StringUtils.notEmpty(organization.getName())) {
                    subtitle = organization.getName();
                    break;
                }
            }
        }
        if (subtitle == null && StringUtils.notEmpty(instructor.getInBusinessSince())) {
            subtitle = StringUtils.get(R.string.in_businsess_since_x, instructor.getInBusinessSince());
        }

        // The card shows a small round avatar, so the smallest photo will do.
        imageUrl = null;
        if (BaseUtils.notEmpty(instructor.getPhotos())) {
            for (Photo photo : instructor.getPhotos()) {
                if (photo != null && StringUtils.notEmpty(photo.getSmallestPhotoUrl())) {
                    imageUrl = photo.getSmallestPhotoUrl();
                    break;
                }
            }
        }
    }

    public Long getInstructorId() {
        return instructorId;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InstructorCard)) return false;
        return instructorId != null && instructorId.equals(((InstructorCard) o).instructorId);
    }

    @Override
    public int hashCode() {
        return instructorId != null ? instructorId.hashCode() : 0;
    }
}
