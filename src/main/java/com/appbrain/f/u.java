/*
 * Collects a nested j value, two string lists and one string, and builds a t from them. Values
 * come from the setters, from merging another t, or from reading tagged input until the end tag.
 * The bits of a record which fields are set and whether each list may be added to in place. d()
 * hands the lists to the result and clears their bits, so the next add replaces the list first.
 */
package com.appbrain.f;

public final class u extends com.appbrain.c.i {
   /**
    * Bits: 1 means b is set, 2 means c may be added to in place, 4 means the same for d, 8 means e
    * is set.
    */
   private int a;
   private j b = j.a();
   private com.appbrain.c.n c;
   private com.appbrain.c.n d;
   private Object e;


   u() {
      // Both lists start as the shared m.a; bits 2 and 4 are clear, so the first add swaps in a
      // new m through h() or i() instead of changing m.a.
      this.c = com.appbrain.c.m.a;
      this.d = com.appbrain.c.m.a;
      this.e = "";
   }

   static u access$2100() {
      return new u();
   }

   private u c() {
      // Goes through d(), which clears bits 2 and 4, so both this builder and the clone replace a
      // list before adding to it.
      return (new u()).a(this.d());
   }

   @Override
   public final com.appbrain.c.b a(com.appbrain.c.d input, com.appbrain.c.g registry) {
      return this.c(input, registry);
   }

   // Reads fields until the end tag or an unknown field that cannot be skipped.
   private u c(com.appbrain.c.d input, com.appbrain.c.g registry) {
      while(true) {
         int tag = input.a();
         switch(tag) {
         case 0:
            return this;
         // Each tag is the field number shifted left three bits, plus the wire type: 10, 18, 26
         // and 34 are fields 1 to 4, each length-delimited.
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
         case 18:
            // h() runs before the add so that m.a, or a list already given to a built t, is never
            // changed.
            this.h();
            this.c.a(input.f());
            break;
         case 26:
            this.i();
            this.d.a(input.f());
            break;
         case 34:
            // Field 4 read twice keeps the last value.
            this.a |= 8;
            this.e = input.f();
            break;
         default:
            // When input.b(tag) returns false, reading stops and the builder keeps what it has
            // read so far.
            if(!input.b(tag)) {
               return this;
            }
         }
      }
   }

   public final u a(t other) {
      // Compared by identity; merging the t.a() instance changes nothing.
      if(other != t.a()) {
         if(other.b()) {
            j value = other.c();
            // Merges only onto a value that is set and is not j.a(); otherwise the other value is
            // taken as is.
            if((this.a & 1) == 1 && this.b != j.a()) {
               this.b = j.a(this.b).a(value).b();
            } else {
               this.b = value;
            }

            this.a |= 1;
         }

         if(!other.d.isEmpty()) {
            if(this.c.isEmpty()) {
               // Takes the other list object itself and clears bit 2, so a later add replaces it
               // first.
               this.c = other.d;
               this.a &= -3;
            } else {
               this.h();
               this.c.addAll(other.d);
            }
         }

         if(!other.e_2.isEmpty()) {
            if(this.d.isEmpty()) {
               this.d = other.e_2;
               this.a &= -5;
            } else {
               this.i();
               this.d.addAll(other.e_2);
            }
         }

         if(other.d()) {
            this.c(other.e());
         }
      }

      return this;
   }

   @Override
   public final com.appbrain.c.o g() {
      return this.a();
   }

   public final t a() {
      t result = this.d();
      // d() never checks the result; a() throws q when the result's f() returns false.
      if(!result.f()) {
         throw new com.appbrain.c.q();
      } else {
         return result;
      }
   }

   // Builds the message without checking it; freezes the string lists.
   private t d() {
      t result = new t('\0');
      // Maps builder bits to result bits: 1 stays 1 and 8 becomes 2. The list bits are not passed
      // on. Example: a = 9 gives result.b = 3.
      int fromBits = this.a;
      int toBits = 1;
      if((fromBits & 1) != 1) {
         toBits = 0;
      }

      result.c_3 = this.b;
      // Wraps c in r and clears bit 2, so the next a(String) swaps in a new list through h().
      if((this.a & 2) == 2) {
         this.c = new com.appbrain.c.r(this.c);
         this.a &= -3;
      }

      result.d = this.c;
      if((this.a & 4) == 4) {
         this.d = new com.appbrain.c.r(this.d);
         this.a &= -5;
      }

      result.e_2 = this.d;
      int finalBits = toBits;
      if((fromBits & 8) == 8) {
         finalBits = toBits | 2;
      }

      result.f = this.e;
      result.b = finalBits;
      return result;
   }

   public final u a(k builder) {
      // Replaces any earlier value; nothing is merged.
      this.b = builder.a();
      this.a |= 1;
      return this;
   }

   public final u a(String value) {
      // Null is rejected before the list is touched.
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.h();
         this.c.add(value);
         return this;
      }
   }

   public final u b(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.i();
         this.d.add(value);
         return this;
      }
   }

   public final u c(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.a |= 8;
         this.e = value;
         return this;
      }
   }

   private void h() {
      // Sets bit 2, so the list is replaced once until d() or a merge clears the bit again.
      if((this.a & 2) != 2) {
         this.c = new com.appbrain.c.m(this.c);
         this.a |= 2;
      }

   }

   private void i() {
      if((this.a & 4) != 4) {
         this.d = new com.appbrain.c.m(this.d);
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
