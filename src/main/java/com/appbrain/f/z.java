/*
 * Collects a nested j value, two booleans and a list of d items, then builds a y from them. Values
 * come from the setters, from merging another y, or from reading tagged input. The bits of a
 * record which fields are set and whether the list is a private ArrayList. d() makes the list
 * unmodifiable and clears its bit, so the next add copies it first.
 */
package com.appbrain.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class z extends com.appbrain.c.i {
   /**
    * Bits: 1 means b is set, 2 means c is set, 4 means d_2 is this builder's own ArrayList, 8
    * means e is set.
    */
   private int a;
   private j b = j.a();
   private boolean c;
   /**
    * Starts as the immutable empty list; h() must copy it before any add.
    */
   private List d_2 = Collections.emptyList();
   private boolean e;


   z() {
   }

   static z access$2100() {
      return new z();
   }

   private z c() {
      // Goes through d(), which clears bit 4, so both builders copy the list before adding to it.
      return (new z()).a(this.d());
   }

   @Override
   public final com.appbrain.c.b a(com.appbrain.c.d input, com.appbrain.c.g registry) {
      return this.c(input, registry);
   }

   // Reads fields until the end tag or an unknown field that cannot be skipped.
   private z c(com.appbrain.c.d input, com.appbrain.c.g registry) {
      while(true) {
         int tag = input.a();
         switch(tag) {
         case 0:
            return this;
         // The tags encode the field number and the wire type: 10 and 26 are fields 1 and 3,
         // length-delimited; 16 and 32 are fields 2 and 4, varint.
         case 10:
            k builder = j.az();
            // If b is already set, the read bytes merge onto the current value instead of
            // replacing it.
            if((this.a & 1) == 1) {
               builder.a(this.b);
            }

            input.a(builder, registry);
            j value = builder.b();
            if(value == null) {
               throw new NullPointerException();
            }

            this.b = value;
            this.a |= 1;
            break;
         case 16:
            this.a |= 2;
            this.c = input.d();
            break;
         case 26:
            e itemBuilder = d.g();
            input.a(itemBuilder, registry);
            d item = itemBuilder.b();
            // A null item throws before the list is copied or changed.
            if(item == null) {
               throw new NullPointerException();
            }

            this.h();
            this.d_2.add(item);
            break;
         case 32:
            this.a |= 8;
            this.e = input.d();
            break;
         default:
            // When input.b(tag) returns false, reading stops and the builder keeps what it has
            // read.
            if(!input.b(tag)) {
               return this;
            }
         }
      }
   }

   public final z a(y other) {
      if(other != y.a()) {
         if(other.b()) {
            j value = other.c();
            // Merges only onto a value that is set and is not j.a(); otherwise the other value is
            // taken.
            if((this.a & 1) == 1 && this.b != j.a()) {
               this.b = j.a(this.b).a(value).b();
            } else {
               this.b = value;
            }

            this.a |= 1;
         }

         if(other.d()) {
            boolean value = other.e();
            this.a |= 2;
            this.c = value;
         }

         if(!other.e_2.isEmpty()) {
            if(this.d_2.isEmpty()) {
               // Takes the other list object itself and clears bit 4, so a later add copies it
               // into an ArrayList.
               this.d_2 = other.e_2;
               this.a &= -5;
            } else {
               this.h();
               this.d_2.addAll(other.e_2);
            }
         }

         if(other.f()) {
            boolean value = other.g();
            this.a |= 8;
            this.e = value;
         }
      }

      return this;
   }

   @Override
   public final com.appbrain.c.o g() {
      return this.a();
   }

   public final y a() {
      y result = this.d();
      // a() throws q when the result's h() returns false; d() alone never checks.
      if(!result.h()) {
         throw new com.appbrain.c.q();
      } else {
         return result;
      }
   }

   // Builds the message without checking it; freezes the item list.
   private y d() {
      y result = new y('\0');
      // Maps builder bits to result bits: 1 stays 1, 2 stays 2 and 8 becomes 4. Example: a = 11
      // gives result.b = 7.
      int fromBits = this.a;
      int toBits = 1;
      if((fromBits & 1) != 1) {
         toBits = 0;
      }

      result.c = this.b;
      if((fromBits & 2) == 2) {
         toBits |= 2;
      }

      result.d = this.c;
      if((this.a & 4) == 4) {
         // After the list is wrapped, the result and the builder share it read-only, and bit 4 is
         // cleared.
         this.d_2 = Collections.unmodifiableList(this.d_2);
         this.a &= -5;
      }

      result.e_2 = this.d_2;
      int finalBits = toBits;
      if((fromBits & 8) == 8) {
         finalBits = toBits | 4;
      }

      result.f = this.e;
      result.b = finalBits;
      return result;
   }

   public final z a(k builder) {
      this.b = builder.a();
      this.a |= 1;
      return this;
   }

   public final z a(e builder) {
      this.h();
      // Stores builder.a() rather than the builder, so later changes to that builder do not reach
      // this list.
      this.d_2.add(builder.a());
      return this;
   }

   private void h() {
      if((this.a & 4) != 4) {
         // Copies into a new ArrayList once; later adds go to the copy until bit 4 is cleared
         // again.
         this.d_2 = new ArrayList(this.d_2);
         this.a |= 4;
      }

   }

   @Override
   public final com.appbrain.c.p b(com.appbrain.c.d input, com.appbrain.c.g registry) {
      return this.c(input, registry);
   }

   @Override
   public final Object clone() {
      return this.c();
   }

   @Override
   public final com.appbrain.c.i e() {
      return this.c();
   }

   @Override
   public final com.appbrain.c.b f() {
      return this.c();
   }
}
