/*
 * Turns an inflated layout into its data binding object. Each supported layout resource id is
 * first mapped to a small index from 1 to 18, and the index picks a switch case that checks the
 * root view's tag and constructs the matching binding class. Layouts not in the table yield null.
 * A known layout whose tag is missing or different throws, so a wrong pairing fails at inflation.
 * collectDependencies adds one further mapper for bindings this class does not handle.
 */
package com.solbevo.vpn.free;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.a.a.a_2;

import com.solbevo.vpn.free.databinding.AppsListBinding;
import com.solbevo.vpn.free.databinding.ChatBinding;
import com.solbevo.vpn.free.databinding.CloseListBinding;
import com.solbevo.vpn.free.databinding.DrawerBinding;
import com.solbevo.vpn.free.databinding.EmailSupportBinding;
import com.solbevo.vpn.free.databinding.FlagItemBinding;
import com.solbevo.vpn.free.databinding.MainBinding;
import com.solbevo.vpn.free.databinding.MessageItemBinding;
import com.solbevo.vpn.free.databinding.OnboardingBinding;
import com.solbevo.vpn.free.databinding.PrivacyPolicyBinding;
import com.solbevo.vpn.free.databinding.PurchaseBinding;
import com.solbevo.vpn.free.databinding.ReceivedMessageBinding;
import com.solbevo.vpn.free.databinding.RefreshListBinding;
import com.solbevo.vpn.free.databinding.SentMessageBinding;
import com.solbevo.vpn.free.databinding.SettingsBinding;
import com.solbevo.vpn.free.databinding.SplashBinding;
import com.solbevo.vpn.free.databinding.TicketsBinding;
import com.solbevo.vpn.free.databinding.ToolbarListBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBindingMapper extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the case numbers used below; the capacity
     * matches the 18 entries. A layout added here also needs a matching case, or getDataBinder
     * returns null for it.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(18);

    static {
        // The index numbers only have meaning inside getDataBinder. Each must be unique and above
        // 0, because 0 is what the lookup returns for a missing key.
        layoutIdLookup.put(R.layout.activity_apps_using, 1);

        layoutIdLookup.put(R.layout.activity_chat, 2);

        layoutIdLookup.put(R.layout.activity_help, 3);

        layoutIdLookup.put(R.layout.activity_intro, 4);

        layoutIdLookup.put(R.layout.activity_main, 5);

        layoutIdLookup.put(R.layout.activity_privacy, 6);

        layoutIdLookup.put(R.layout.activity_report_problem, 7);

        layoutIdLookup.put(R.layout.activity_settings, 8);

        layoutIdLookup.put(R.layout.activity_share, 9);

        layoutIdLookup.put(R.layout.activity_splash, 10);

        layoutIdLookup.put(R.layout.activity_tickets, 11);

        layoutIdLookup.put(R.layout.chat_me_item_layout, 12);

        layoutIdLookup.put(R.layout.chat_support_item_layout, 13);

        layoutIdLookup.put(R.layout.drawer_layout, 14);

        layoutIdLookup.put(R.layout.item_region_list, 15);

        layoutIdLookup.put(R.layout.popup_purchase, 16);

        layoutIdLookup.put(R.layout.popup_select_server, 17);

        layoutIdLookup.put(R.layout.ticket_item_layout, 18);

    }

    /**
     * Resolves one root view. Unknown layout ids return null, known ones either return a binding
     * or throw.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that is not present, so 0 stands for an unknown
        // layout and the check below goes straight to returning null.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout id paired with an untagged view is treated as an error rather than as
            // a miss.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag "layout/<layout name>_0" and otherwise throws
            // IllegalArgumentException naming the layout and the tag received. For example,
            // R.layout.activity_main maps to 5, and a view tagged "layout/activity_main_0" yields
            // a MainBinding.
            switch (localizedLayoutId) {
                // Binding class names do not follow the layout names here. activity_apps_using
                // gives ToolbarListBinding, so this switch is the only place that links the two,
                // and renaming a layout needs both the table entry and the case updated.
                case 1: {
                    if ("layout/activity_apps_using_0".equals(tag)) {
                        return new ToolbarListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_apps_using is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_chat_0".equals(tag)) {
                        return new ChatBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
                }
                // activity_help yields CloseListBinding, another pairing the names do not suggest.
                case 3: {
                    if ("layout/activity_help_0".equals(tag)) {
                        return new CloseListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_intro_0".equals(tag)) {
                        return new OnboardingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_privacy_0".equals(tag)) {
                        return new PrivacyPolicyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
                }
                // activity_report_problem yields EmailSupportBinding.
                case 7: {
                    if ("layout/activity_report_problem_0".equals(tag)) {
                        return new EmailSupportBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_report_problem is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new SettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                // activity_share yields AppsListBinding.
                case 9: {
                    if ("layout/activity_share_0".equals(tag)) {
                        return new AppsListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/activity_tickets_0".equals(tag)) {
                        return new TicketsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tickets is invalid. Received: " + tag);
                }
                case 12: {
                    // chat_me_item_layout pairs with SentMessageBinding. ChatAdapter casts its
                    // bindings on exactly this pairing.
                    if ("layout/chat_me_item_layout_0".equals(tag)) {
                        return new SentMessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_me_item_layout is invalid. Received: " + tag);
                }
                case 13: {
                    // chat_support_item_layout pairs with ReceivedMessageBinding, which
                    // ChatAdapter also casts on.
                    if ("layout/chat_support_item_layout_0".equals(tag)) {
                        return new ReceivedMessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_support_item_layout is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/drawer_layout_0".equals(tag)) {
                        return new DrawerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for drawer_layout is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/item_region_list_0".equals(tag)) {
                        return new FlagItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_region_list is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/popup_purchase_0".equals(tag)) {
                        return new PurchaseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_purchase is invalid. Received: " + tag);
                }
                // popup_select_server yields RefreshListBinding, and ticket_item_layout below
                // yields MessageItemBinding.
                case 17: {
                    if ("layout/popup_select_server_0".equals(tag)) {
                        return new RefreshListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_select_server is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/ticket_item_layout_0".equals(tag)) {
                        return new MessageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ticket_item_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from the table.
        return null;
    }

    /**
     * Handles layouts whose root is several views. No index in the table builds a binding from a
     * view array, so the result is null for every layoutId. The only other outcome is the
     * exception when a known layout's first view has no tag. A null or empty array returns null
     * before the lookup.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Exactly one dependency mapper is returned, and the list is created with that capacity.
        List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
        mappers.add(new a_2());
        return mappers;
    }
}
